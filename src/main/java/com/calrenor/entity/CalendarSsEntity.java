/*
 * Holds the caijingjiaqilist of CalendarSsListEntity holiday rows, read through its getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 财经日历-假期实体
 */
public class CalendarSsEntity {
	private ArrayList<CalendarSsListEntity> caijingjiaqilist;

	public ArrayList<CalendarSsListEntity> getCaijingjiaqilist() {
		return caijingjiaqilist;
	}
}
