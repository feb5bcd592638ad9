/*
 * Holds the yanghuilist of YanghangListEntity rows; GuojiEntity extends it without adding
 * anything.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 各国央行汇率实体
 */
public class YangHangHuilvEntity {
	private ArrayList<YanghangListEntity> yanghuilist;

	public ArrayList<YanghangListEntity> getYanghuilist() {
		return yanghuilist;
	}
}
