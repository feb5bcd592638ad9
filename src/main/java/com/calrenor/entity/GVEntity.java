/*
 * Pairs a String key with an int value for one toolbox button; both can be read and written.
 */
package com.calrenor.entity;

/**
 * 工具箱按钮实体
 */
public class GVEntity {
	private String key;
	private int value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
