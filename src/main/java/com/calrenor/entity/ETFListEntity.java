/*
 * Mutable row of ETF figures for one date, each a string with a plain getter and setter. Holdings
 * are kept twice, in jingchicangdun and jingchicangangsi. Nothing here keeps the two consistent or
 * converts between them, so whoever sets one must also set the other to match.
 */
package com.calrenor.entity;

/**
 * ETF-请求ETF黄金行情接口的实体
 * 
 * @Description :
 */

public class ETFListEntity {

	private String date;// 日期
	private String xianjia;// 现价
	private String jingchicangdun;// 净持仓(吨)
	private String jingchicangangsi;// 净持仓(盎司)
	private String zongjiazhi;// 总价值
	private String chicangzengjian;// 持仓增减
	/**
	 * imgurl is stored as given; nothing checks that it is a usable address.
	 */
	private String imgurl;//图标地址

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getXianjia() {
		return xianjia;
	}

	public void setXianjia(String xianjia) {
		this.xianjia = xianjia;
	}

	public String getJingchicangdun() {
		return jingchicangdun;
	}

	public void setJingchicangdun(String jingchicangdun) {
		this.jingchicangdun = jingchicangdun;
	}

	public String getJingchicangangsi() {
		return jingchicangangsi;
	}

	public void setJingchicangangsi(String jingchicangangsi) {
		this.jingchicangangsi = jingchicangangsi;
	}

	public String getZongjiazhi() {
		return zongjiazhi;
	}

	public void setZongjiazhi(String zongjiazhi) {
		this.zongjiazhi = zongjiazhi;
	}

	public String getChicangzengjian() {
		return chicangzengjian;
	}

	public void setChicangzengjian(String chicangzengjian) {
		this.chicangzengjian = chicangzengjian;
	}
}
