/*
 * Carries one page of comments with its paging markers, all as strings, plus the list of
 * CommentListEntity items. Counters such as ipage and iRowcount are text, so paging logic must
 * parse them and handle null.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 产品评论实体
 * 
 * @Description :
 * @PackageName :com.calrenor.entity
 * @FileName :CommentEntity.java
 */

public class CommentEntity {
	private String resCode;// 返回码
	private String ipage;// 当前页数
	private String version; // 接口版本号
	private String iRowcount;// 总条数
	private String nextFlag;// 下一页标识
	private ArrayList<CommentListEntity> commonlist;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getIpage() {
		return ipage;
	}

	public void setIpage(String ipage) {
		this.ipage = ipage;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getiRowcount() {
		return iRowcount;
	}

	public void setiRowcount(String iRowcount) {
		this.iRowcount = iRowcount;
	}

	public String getNextFlag() {
		return nextFlag;
	}

	public void setNextFlag(String nextFlag) {
		this.nextFlag = nextFlag;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the result change this
	 * entity; it is null until set.
	 */
	public ArrayList<CommentListEntity> getCommonlist() {
		return commonlist;
	}

	public void setCommonlist(ArrayList<CommentListEntity> commonlist) {
		this.commonlist = commonlist;
	}

}
