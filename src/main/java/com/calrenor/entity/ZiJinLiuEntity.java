/*
 * Holds the cftc_cc list of ZiJinliuListEntity rows, read through its getter.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * CFTC持仓实体
 */
public class ZiJinLiuEntity {
	private ArrayList<ZiJinliuListEntity> cftc_cc;

	public ArrayList<ZiJinliuListEntity> getCftc_cc() {
		return cftc_cc;
	}
}
