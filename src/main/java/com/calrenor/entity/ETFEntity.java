/*
 * Wraps one page of rows in huangjinetflist together with paging counters and a result message,
 * every counter kept as a string. It has no resCode, unlike the classes that extend ResCodeEntity,
 * only resMsg.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * ETF黄金实体
 * 
 * @Description :请求ETF黄金行情接口的实体
 */

public class ETFEntity {

	private String resMsg; // 返回信息
	private String ipage; // 当前页数
	private String version; // 接口版本号
	private String iRowcount; // 总条数
	private String allCount; // 总数
	private String allPage; // 总页数

	private ArrayList<ETFListEntity> huangjinetflist;

	public String getResMsg() {
		return resMsg;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public String getIpage() {
		return ipage;
	}

	public void setIpage(String ipage) {
		this.ipage = ipage;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The lowercase i after get follows the field name, which gives the bean property iRowcount.
	 */
	public String getiRowcount() {
		return iRowcount;
	}

	public void setiRowcount(String iRowcount) {
		this.iRowcount = iRowcount;
	}

	public String getAllPage() {
		return allPage;
	}

	public void setAllPage(String allPage) {
		this.allPage = allPage;
	}

	public String getAllCount() {
		return allCount;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	/**
	 * Returns the stored list itself, so edits to it change this entity.
	 */
	public ArrayList<ETFListEntity> getHuangjinetflist() {
		return huangjinetflist;
	}

	public void setHuangjinetflist(ArrayList<ETFListEntity> huangjinetflist) {
		this.huangjinetflist = huangjinetflist;
	}

}
