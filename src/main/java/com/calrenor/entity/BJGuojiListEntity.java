/*
 * Mutable list item for one quote row, with all seven fields strings behind plain accessors and no
 * validation. zhangdie and zhangdiefu are held as text, so any formatting in the supplied value is
 * kept as is and must be removed before numeric use.
 */
package com.calrenor.entity;

/**
 * 北京国际黄金-历史针对昨日行情实体
 * 
 * @Description : list的子项
 * @PackageName :com.calrenor.entity
 * @FileName :BJGuojiListEntity.java
 */

public class BJGuojiListEntity {
	// 品种
	private String pinzhong;
	// 最新
	private String zuixin;
	// 涨跌
	private String zhangdie;
	// 涨跌幅
	private String zhangdiefu;
	// 更新时间
	private String gengxintime;

	// 品种id
	private String id;

	// 查询时 当前请求的时间
	private String nowdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPinzhong() {
		return pinzhong;
	}

	public void setPinzhong(String pinzhong) {
		this.pinzhong = pinzhong;
	}

	public String getZuixin() {
		return zuixin;
	}

	public void setZuixin(String zuixin) {
		this.zuixin = zuixin;
	}

	public String getZhangdie() {
		return zhangdie;
	}

	public void setZhangdie(String zhangdie) {
		this.zhangdie = zhangdie;
	}

	public String getZhangdiefu() {
		return zhangdiefu;
	}

	public void setZhangdiefu(String zhangdiefu) {
		this.zhangdiefu = zhangdiefu;
	}

	public String getGengxintime() {
		return gengxintime;
	}

	public void setGengxintime(String gengxintime) {
		this.gengxintime = gengxintime;
	}

	/**
	 * Nothing here fills nowdate from the clock; it stays null until setNowdate is called.
	 */
	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

	

}
