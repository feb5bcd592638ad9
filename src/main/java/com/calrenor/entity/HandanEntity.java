/*
 * Extends ResCodeEntity with the articlelist of HandanListEntity rows.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 策略喊单实体
 */
public class HandanEntity extends ResCodeEntity {
	private ArrayList<HandanListEntity> articlelist;

	public ArrayList<HandanListEntity> getArticlelist() {
		return articlelist;
	}
}
