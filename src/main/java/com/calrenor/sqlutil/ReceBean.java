/*
 * Holds one favourite article as title, time, content, article_id and lanmuid, all readable and
 * writable. The tests store instances through DBUtil.insertRece and expect at most fifteen to be
 * kept, oldest first, with the oldest dropped when a new one overflows.
 */
package com.calrenor.sqlutil;

/**
 * 收藏文章
 */
public class ReceBean {
	private String title;
	private String time;
	private String content;
	private String article_id;
	private String lanmuid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getLanmuid() {
		return lanmuid;
	}

	public void setLanmuid(String lanmuid) {
		this.lanmuid = lanmuid;
	}
}
