/*
 * Mutable item describing one recommended trade: its entry, exit, stop-loss and take-profit
 * levels, its direction, the reasoning, and the editor who wrote it. Every field is a string with
 * a bare getter and setter, and each defaults to null. Nothing ties the price levels together, and
 * the class does not check where the stop-loss and take-profit sit relative to the entry point for
 * the given direction. Any such rule belongs to the code that fills or reads the item.
 */
package com.calrenor.entity;

/**
 * 操作推荐页面子类list_实体
 * @Description :  
 * @PackageName :com.calrenor.entity
 * @FileName :HandanListEntity.java
 */

public class HandanListEntity {
	/**
	 * article_id links the item to an article by id only; no article object is held.
	 */
	private String article_id;// 文章id
	private String pinzhong;// 品种
	private String operate_style;// 操作风格
	/**
	 * direction is text, so test it with equals against "0" or "1"; any other value passes through
	 * unchanged.
	 */
	private String direction;// 方向:0 买入 1 卖出
	private String exitPoint;// 离场点位
	private String enterPoint;// 进场点位
	private String zhisunPoint;// 止损点位
	private String zhiyingPoint;// 止盈点位
	/**
	 * valueTimes is kept as text, so a fractional or empty value reaches callers exactly as given.
	 */
	private String valueTimes;// 值博数(赏金)
	private String reasons;// 理由
	/**
	 * createTime is an unparsed string whose format is whatever was set.
	 */
	private String createTime;// 指令创建时间（投资者提交指令给平台的时间）
	private String realname;// 编辑所化名
	private String author_summary;// 编辑简介
	private String editor;// 编辑
	private String headUrl;//编辑头像

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getPinzhong() {
		return pinzhong;
	}

	public void setPinzhong(String pinzhong) {
		this.pinzhong = pinzhong;
	}

	public String getOperate_style() {
		return operate_style;
	}

	public void setOperate_style(String operate_style) {
		this.operate_style = operate_style;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getExitPoint() {
		return exitPoint;
	}

	public void setExitPoint(String exitPoint) {
		this.exitPoint = exitPoint;
	}

	public String getEnterPoint() {
		return enterPoint;
	}

	public void setEnterPoint(String enterPoint) {
		this.enterPoint = enterPoint;
	}

	public String getZhisunPoint() {
		return zhisunPoint;
	}

	public void setZhisunPoint(String zhisunPoint) {
		this.zhisunPoint = zhisunPoint;
	}

	public String getZhiyingPoint() {
		return zhiyingPoint;
	}

	public void setZhiyingPoint(String zhiyingPoint) {
		this.zhiyingPoint = zhiyingPoint;
	}

	public String getValueTimes() {
		return valueTimes;
	}

	public void setValueTimes(String valueTimes) {
		this.valueTimes = valueTimes;
	}

	public String getReasons() {
		return reasons;
	}

	public void setReasons(String reasons) {
		this.reasons = reasons;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAuthor_summary() {
		return author_summary;
	}

	public void setAuthor_summary(String author_summary) {
		this.author_summary = author_summary;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	
}
