/*
 * Extends ResCodeEntity with the articlelist of NewsListViewListEntity rows.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 新闻列表实体
 */
public class NewsListViewEntity extends ResCodeEntity {
	private ArrayList<NewsListViewListEntity> articlelist;

	public ArrayList<NewsListViewListEntity> getArticlelist() {
		return articlelist;
	}
}
