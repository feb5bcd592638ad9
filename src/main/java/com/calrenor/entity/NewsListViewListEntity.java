/*
 * Holds one article of the news list as ten strings, with uneven accessors. lanmuname can only be
 * read; channelid, content and outlink can only be set; the rest have both. A row built with
 * setters, as the tests build theirs, can still give back its title, summary, image, keys and
 * time.
 */
package com.calrenor.entity;

/**
 * 新闻列表list的子项
 */
public class NewsListViewListEntity {
	private String article_id;
	private String lanmu_id;
	private String lanmuname;
	private String channelid;
	private String title;
	private String summary;
	private String content;
	private String outlink;
	private String title_img;
	private String updateTime;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getLanmu_id() {
		return lanmu_id;
	}

	public void setLanmu_id(String lanmu_id) {
		this.lanmu_id = lanmu_id;
	}

	public String getLanmuname() {
		return lanmuname;
	}

	/**
	 * No getter pairs with this setter, so the value cannot be read back through this class.
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public String getTitle_img() {
		return title_img;
	}

	public void setTitle_img(String title_img) {
		this.title_img = title_img;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
