/*
 * Plain holder of account strings that extends ResCodeEntity; each setter stores its argument as
 * given, and every field is null until set.
 */
package com.calrenor.entity;

/**
 * @Description : 账号信息
 * @PackageName :com.calrenor.entity
 * **/
public class AccountEntity  extends ResCodeEntity{
	/**
	 * Shadows the parent's private resCode, so the overrides below read and write this field and
	 * the inherited one stays null.
	 */
	private String resCode;
	private  String bus_name;
	private  String bus_logo;
	private  String username;
	@Override
	public String getResCode() {
		return resCode;
	}
	@Override
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public String getBus_name() {
		return bus_name;
	}
	public void setBus_name(String bus_name) {
		this.bus_name = bus_name;
	}
	public String getBus_logo() {
		return bus_logo;
	}
	public void setBus_logo(String bus_logo) {
		this.bus_logo = bus_logo;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
