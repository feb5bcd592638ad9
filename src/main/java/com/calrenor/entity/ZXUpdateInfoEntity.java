/*
 * Mutable holder for the strings returned by an update check: the start image address, the
 * messages, the update address and the text under MD5. It only stores values; nothing here
 * compares versions, downloads or verifies anything.
 */
package com.calrenor.entity;

/**
 * 更新检测实体
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :ZXUpdateInfoEntity.java
 */

public class ZXUpdateInfoEntity {

	private String initImgUrl;
	private String initMessag;
	private String hasUpdateMessag;
	private String updateUrl;
	/**
	 * Because the name starts with two capitals, the JavaBeans property name stays MD5, so
	 * bean-based mapping uses that exact key.
	 */
	private String MD5;
	private String updateInfo;
	private String suggestWords;

	public String getInitImgUrl() {
		return initImgUrl;
	}

	public void setInitImgUrl(String initImgUrl) {
		this.initImgUrl = initImgUrl;
	}

	public String getInitMessag() {
		return initMessag;
	}

	public void setInitMessag(String initMessag) {
		this.initMessag = initMessag;
	}

	public String getHasUpdateMessag() {
		return hasUpdateMessag;
	}

	public void setHasUpdateMessag(String hasUpdateMessag) {
		this.hasUpdateMessag = hasUpdateMessag;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getMD5() {
		return MD5;
	}

	/**
	 * The parameter is named mD5, so the plain assignment targets the field without needing this.
	 */
	public void setMD5(String mD5) {
		MD5 = mD5;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public String getSuggestWords() {
		return suggestWords;
	}

	public void setSuggestWords(String suggestWords) {
		this.suggestWords = suggestWords;
	}

}
