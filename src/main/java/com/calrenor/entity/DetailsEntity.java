/*
 * Holds one article's title, author, updateTime, content, outlink, article_id and lanmu_id, all as
 * strings. The class offers getters only.
 */
package com.calrenor.entity;

/**
 * 文章详情实体
 */
public class DetailsEntity {
	private String title;
	private String author;
	private String updateTime;
	private String content;
	private String outlink;
	private String article_id;
	private String lanmu_id;

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getContent() {
		return content;
	}

	public String getOutlink() {
		return outlink;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getLanmu_id() {
		return lanmu_id;
	}
}
