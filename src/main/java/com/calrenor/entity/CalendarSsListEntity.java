/*
 * Holds one holiday row, a date string and a jiaqi string, each readable and writable.
 */
package com.calrenor.entity;

/**
 * 财经日历-假期list的子项
 */
public class CalendarSsListEntity {
	private String date;
	private String jiaqi;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getJiaqi() {
		return jiaqi;
	}

	public void setJiaqi(String jiaqi) {
		this.jiaqi = jiaqi;
	}
}
