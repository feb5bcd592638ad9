package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 央行汇率行情实体
 */
public class GuojiEntity {
	private ArrayList<YanghangListEntity> yanghuilist;

	public ArrayList<YanghangListEntity> getYanghuilist() {
		return yanghuilist;
	}
}
