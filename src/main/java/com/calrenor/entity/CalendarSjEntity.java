/*
 * Holds the caijingshujulist of CalendarSjListEntity data rows, read through its getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 财经日历-数据实体
 */
public class CalendarSjEntity {
	private ArrayList<CalendarSjListEntity> caijingshujulist;

	public ArrayList<CalendarSjListEntity> getCaijingshujulist() {
		return caijingshujulist;
	}
}
