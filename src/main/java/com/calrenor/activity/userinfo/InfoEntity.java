/*
 * Holds a pair of strings, chi and eng, that callers can read but not set.
 */
package com.calrenor.activity.userinfo;

/**
 * 权限项: 中文名与英文值
 */
public class InfoEntity {
	private String chi;
	private String eng;

	public String getChi() {
		return chi;
	}

	public String getEng() {
		return eng;
	}
}
