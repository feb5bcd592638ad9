/*
 * Holds one comment's com_author, com_creatime and com_content strings, which can be read here but
 * not set.
 */
package com.calrenor.entity;

/**
 * 产品评论list的子项
 */
public class CommentListEntity {
	private String com_author;
	private String com_creatime;
	private String com_content;

	public String getCom_author() {
		return com_author;
	}

	public String getCom_creatime() {
		return com_creatime;
	}

	public String getCom_content() {
		return com_content;
	}
}
