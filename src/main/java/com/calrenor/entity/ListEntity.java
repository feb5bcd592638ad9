/*
 * Holds a single name string for one row; it has a getter and no setter.
 */
package com.calrenor.entity;

/**
 * 行情权限list的子项
 */
public class ListEntity {
	private String name;

	public String getName() {
		return name;
	}
}
