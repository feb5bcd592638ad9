/*
 * Mutable list item for one quote row per variety and date, with every figure kept as a string.
 * Each field has a bare getter and setter with no parsing or checks. Any arithmetic must parse the
 * text and handle null, which is each field's value until it is set.
 */
package com.calrenor.entity;

/**
 * 北京贵金属-历史针对昨日行情list的子项
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :BJGongshangListEntity.java
 */

public class BJGongshangListEntity {

	private String nowdate;// 时间
	private String id;// 品种编号
	private String mairu;// 买入
	private String maichu;// 卖出
	/**
	 * middle, topest and lowest are raw text like mairu and maichu and are never parsed here.
	 */
	private String middle;
	private String topest;
	private String lowest;
	private String pinzhong;// 品种

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMairu() {
		return mairu;
	}

	public void setMairu(String mairu) {
		this.mairu = mairu;
	}

	public String getMaichu() {
		return maichu;
	}

	public void setMaichu(String maichu) {
		this.maichu = maichu;
	}

	public String getMiddle() {
		return middle;
	}

	public void setMiddle(String middle) {
		this.middle = middle;
	}

	public String getTopest() {
		return topest;
	}

	public void setTopest(String topest) {
		this.topest = topest;
	}

	public String getLowest() {
		return lowest;
	}

	public void setLowest(String lowest) {
		this.lowest = lowest;
	}

	public String getPinzhong() {
		return pinzhong;
	}

	public void setPinzhong(String pinzhong) {
		this.pinzhong = pinzhong;
	}

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

}
