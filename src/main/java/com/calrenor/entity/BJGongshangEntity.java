/*
 * Holds the gongshangguijinshulist of BJGongshangListEntity rows, the row type BJGongshangAdapter
 * displays; it has only a getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 工行贵金属行情实体
 */
public class BJGongshangEntity {
	private ArrayList<BJGongshangListEntity> gongshangguijinshulist;

	public ArrayList<BJGongshangListEntity> getGongshangguijinshulist() {
		return gongshangguijinshulist;
	}
}
