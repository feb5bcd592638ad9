/*
 * Mutable list item of five strings (huobiname, huilv, fabuDate, fabuTime, updatetime) with plain
 * accessors and no parsing or checks. The date and the time are separate fields and updatetime is
 * a third, so a full timestamp has to be built or chosen by the caller.
 */
package com.calrenor.entity;

/**
 * 各国央行push包list的子项
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :YanghangListEntity.java
 */

public class YanghangListEntity {

	private String huobiname;
	private String huilv;
	private String fabuDate;
	private String fabuTime;
	private String updatetime;

	public String getHuobiname() {
		return huobiname;
	}

	public void setHuobiname(String huobiname) {
		this.huobiname = huobiname;
	}

	public String getHuilv() {
		return huilv;
	}

	public void setHuilv(String huilv) {
		this.huilv = huilv;
	}

	public String getFabuDate() {
		return fabuDate;
	}

	public void setFabuDate(String fabuDate) {
		this.fabuDate = fabuDate;
	}

	public String getFabuTime() {
		return fabuTime;
	}

	public void setFabuTime(String fabuTime) {
		this.fabuTime = fabuTime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
