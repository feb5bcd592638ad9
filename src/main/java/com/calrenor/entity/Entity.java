/*
 * Extends ResCodeEntity with a list of ListEntity rows, read through its getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 行情权限实体
 */
public class Entity extends ResCodeEntity {
	private ArrayList<ListEntity> list;

	public ArrayList<ListEntity> getList() {
		return list;
	}
}
