/*
 * Holds one data-calendar row as six strings: date, content, important, beforevalue, yuce and
 * result. There are getters but no setters, so this class gives no way to change them.
 */
package com.calrenor.entity;

/**
 * 财经日历-数据list的子项
 */
public class CalendarSjListEntity {
	private String date;
	private String content;
	private String important;
	private String beforevalue;
	private String yuce;
	private String result;

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public String getImportant() {
		return important;
	}

	public String getBeforevalue() {
		return beforevalue;
	}

	public String getYuce() {
		return yuce;
	}

	public String getResult() {
		return result;
	}
}
