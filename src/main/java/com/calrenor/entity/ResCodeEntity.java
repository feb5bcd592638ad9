package com.calrenor.entity;

/**
 * 所有接口请求返回值状态码
 * @Description :  
 * @PackageName :com.calrenor.entity
 * @FileName :ResCodeEntity.java
 */

public class ResCodeEntity {
	/**
	 * A subclass such as AccountEntity can override these accessors and bypass this field
	 * entirely.
	 */
	private String  resCode;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
}
