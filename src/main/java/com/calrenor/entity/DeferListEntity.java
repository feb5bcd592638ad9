/*
 * Mutable list item holding one row of four strings, each with a bare getter and setter. Nothing
 * parses jiaquanpingjun or checks that updatetime is a time, so callers convert and null-check
 * these values themselves.
 */
package com.calrenor.entity;

/**
 * 贵金属-延期费历史行情的子项
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :DeferListEntity.java
 */

public class DeferListEntity {

	private String heyue;//合约代码
	private String jiaquanpingjun;//加权平均
	/**
	 * zhifufangxiang is free text; no set of allowed values is enforced.
	 */
	private String zhifufangxiang;//支付方向
	private String updatetime;//更新时间

	public String getHeyue() {
		return heyue;
	}

	public void setHeyue(String heyue) {
		this.heyue = heyue;
	}

	public String getJiaquanpingjun() {
		return jiaquanpingjun;
	}

	public void setJiaquanpingjun(String jiaquanpingjun) {
		this.jiaquanpingjun = jiaquanpingjun;
	}

	public String getZhifufangxiang() {
		return zhifufangxiang;
	}

	public void setZhifufangxiang(String zhifufangxiang) {
		this.zhifufangxiang = zhifufangxiang;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
