/*
 * Application subclass used as an in-memory store for the logged-in account's profile strings and
 * its PowerEntity permissions. Android creates one instance per process, so any component can
 * reach it through getApplication() and read what an earlier screen set. The values live only in
 * memory and are lost when the process ends.
 */
package com.calrenor.activity.userinfo;

import android.app.Application;

public class UserInfos extends Application {

	private String bus_phone;
	private String QQ_num;
	private String brief;
	private String resCode;
	private String bus_name;
	private String bus_logo4;
	private String username;

	/**
	 * Null until setRight is called, so callers must check it before reading lists from it.
	 */
	private PowerEntity right;

	public String getBus_phone() {
		return bus_phone;
	}

	public void setBus_phone(String bus_phone) {
		this.bus_phone = bus_phone;
	}

	public String getQQ_num() {
		return QQ_num;
	}

	public void setQQ_num(String qQ_num) {
		QQ_num = qQ_num;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getBus_name() {
		return bus_name;
	}

	public void setBus_name(String bus_name) {
		this.bus_name = bus_name;
	}

	public String getBus_logo4() {
		return bus_logo4;
	}

	public void setBus_logo4(String bus_logo4) {
		this.bus_logo4 = bus_logo4;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public PowerEntity getRight() {
		return right;
	}

	public void setRight(PowerEntity right) {
		this.right = right;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
