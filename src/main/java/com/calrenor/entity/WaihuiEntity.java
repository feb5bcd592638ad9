/*
 * Holds the waihuilist rows, which use BJGuojiListEntity, the same row type as the international
 * metals list.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 外汇行情实体
 */
public class WaihuiEntity {
	private ArrayList<BJGuojiListEntity> waihuilist;

	public ArrayList<BJGuojiListEntity> getWaihuilist() {
		return waihuilist;
	}
}
