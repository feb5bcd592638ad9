/*
 * Holds the diyanlist of DeferListEntity rows, read through its getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 贵金属-延期费历史行情实体
 */
public class DeferEntity {
	private ArrayList<DeferListEntity> diyanlist;

	public ArrayList<DeferListEntity> getDiyanlist() {
		return diyanlist;
	}
}
