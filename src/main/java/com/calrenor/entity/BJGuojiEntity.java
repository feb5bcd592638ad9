/*
 * Holds the guijinshulist of BJGuojiListEntity rows, read through its only getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 国际贵金属行情实体
 */
public class BJGuojiEntity {
	private ArrayList<BJGuojiListEntity> guijinshulist;

	public ArrayList<BJGuojiListEntity> getGuijinshulist() {
		return guijinshulist;
	}
}
