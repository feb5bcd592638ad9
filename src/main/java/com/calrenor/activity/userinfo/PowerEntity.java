/*
 * Data holder for the permission lists attached to a user: two lists of InfoEntity and one list of
 * strings, exposed through plain getters and setters with no checks.
 */
package com.calrenor.activity.userinfo;

import java.util.ArrayList;

public class PowerEntity {

	private ArrayList<InfoEntity> lanmuname = new ArrayList<InfoEntity>();
	private ArrayList<InfoEntity> editor_name = new ArrayList<InfoEntity>();

	/**
	 * Unlike the two lists above, this starts as null until it is set.
	 */
	private ArrayList<String> piece_name;

	public ArrayList<InfoEntity> getLanmuname() {
		return lanmuname;
	}

	public void setLanmuname(ArrayList<InfoEntity> lanmuname) {
		this.lanmuname = lanmuname;
	}

	public ArrayList<InfoEntity> getEditor_name() {
		return editor_name;
	}

	public void setEditor_name(ArrayList<InfoEntity> editor_name) {
		this.editor_name = editor_name;
	}

	public ArrayList<String> getPiece_name() {
		return piece_name;
	}

	public void setPiece_name(ArrayList<String> piece_name) {
		this.piece_name = piece_name;
	}

}
