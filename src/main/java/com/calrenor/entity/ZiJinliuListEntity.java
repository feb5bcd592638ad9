/*
 * Mutable row of position figures for one date: net counts and their changes for yesterday, the
 * week, the month and the quarter, plus a total and its change. All values are kept as strings.
 * Each field has a bare getter and setter with no parsing, so any sum or comparison must parse the
 * text and deal with null. The accessor names follow the field names except for one pair, which
 * matters when values are mapped by name.
 */
package com.calrenor.entity;

/**
 * push数据list子项
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :ZiJinliuListEntity.java
 */

public class ZiJinliuListEntity {

	/**
	 * date has no format rule here; it is whatever string was set.
	 */
	private String date;
	/**
	 * Fields pair up: each _count field holds a level and the matching _change field holds its
	 * change, for example std_count with std_change.
	 */
	private String std_count;// 昨天净多单
	private String stk_count;// 昨天净开单
	private String stt_count;// 昨天净头寸
	private String ssd_count;// 本周净多单
	private String ssk_count;// 本周净开单
	private String szd_count;// 本月净多单
	private String szk_count;// 本月净开单
	private String sqd_count;// 本季净多单
	private String sqk_count;// 本季净开单
	private String std_change;// 昨天多单增减
	private String stk_change;// 昨天开单增减
	private String stt_change;// 昨天头寸增减
	private String ssd_change;// 本周多单增减
	private String ssk_change;// 本周开单增减
	private String szd_change;// 本月多单增减
	private String szk_change;// 本月开单增减
	private String sqd_change;// 本季多单增减
	/**
	 * The quarterly change field is named sqt_change, while its accessors are getSqk_change and
	 * setSqk_change. Code that maps by field name sees sqt_change, and code that maps by getter
	 * sees sqk_change.
	 */
	private String sqt_change;// 本季开单增减
	/**
	 * wpchy_zong and wpchy_zongchange stand apart from the period pairs and are not derived from
	 * them here.
	 */
	private String wpchy_zong;// 总持仓
	private String wpchy_zongchange;// 总持仓增减

	public String getStd_count() {
		return std_count;
	}

	public void setStd_count(String std_count) {
		this.std_count = std_count;
	}

	public String getStk_count() {
		return stk_count;
	}

	public void setStk_count(String stk_count) {
		this.stk_count = stk_count;
	}

	public String getStt_count() {
		return stt_count;
	}

	public void setStt_count(String stt_count) {
		this.stt_count = stt_count;
	}

	public String getSsd_count() {
		return ssd_count;
	}

	public void setSsd_count(String ssd_count) {
		this.ssd_count = ssd_count;
	}

	public String getSsk_count() {
		return ssk_count;
	}

	public void setSsk_count(String ssk_count) {
		this.ssk_count = ssk_count;
	}

	public String getSzd_count() {
		return szd_count;
	}

	public void setSzd_count(String szd_count) {
		this.szd_count = szd_count;
	}

	public String getSzk_count() {
		return szk_count;
	}

	public void setSzk_count(String szk_count) {
		this.szk_count = szk_count;
	}

	public String getSqd_count() {
		return sqd_count;
	}

	public void setSqd_count(String sqd_count) {
		this.sqd_count = sqd_count;
	}

	public String getSqk_count() {
		return sqk_count;
	}

	public void setSqk_count(String sqk_count) {
		this.sqk_count = sqk_count;
	}

	public String getStd_change() {
		return std_change;
	}

	public void setStd_change(String std_change) {
		this.std_change = std_change;
	}

	public String getStk_change() {
		return stk_change;
	}

	public void setStk_change(String stk_change) {
		this.stk_change = stk_change;
	}

	public String getStt_change() {
		return stt_change;
	}

	public void setStt_change(String stt_change) {
		this.stt_change = stt_change;
	}

	public String getSsd_change() {
		return ssd_change;
	}

	public void setSsd_change(String ssd_change) {
		this.ssd_change = ssd_change;
	}

	public String getSsk_change() {
		return ssk_change;
	}

	public void setSsk_change(String ssk_change) {
		this.ssk_change = ssk_change;
	}

	public String getSzd_change() {
		return szd_change;
	}

	public void setSzd_change(String szd_change) {
		this.szd_change = szd_change;
	}

	public String getSzk_change() {
		return szk_change;
	}

	public void setSzk_change(String szk_change) {
		this.szk_change = szk_change;
	}

	public String getSqd_change() {
		return sqd_change;
	}

	public void setSqd_change(String sqd_change) {
		this.sqd_change = sqd_change;
	}

	/**
	 * Reads the sqt_change field; no field named sqk_change is declared.
	 */
	public String getSqk_change() {
		return sqt_change;
	}

	public void setSqk_change(String sqk_change) {
		this.sqt_change = sqk_change;
	}

	public String getWpchy_zong() {
		return wpchy_zong;
	}

	public void setWpchy_zong(String wpchy_zong) {
		this.wpchy_zong = wpchy_zong;
	}

	public String getWpchy_zongchange() {
		return wpchy_zongchange;
	}

	public void setWpchy_zongchange(String wpchy_zongchange) {
		this.wpchy_zongchange = wpchy_zongchange;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
