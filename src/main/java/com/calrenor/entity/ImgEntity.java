/*
 * Holds a list of strings of the same type that TrandImgAdapter takes.
 */
package com.calrenor.entity;

import java.util.ArrayList;

/**
 * 走势图实体, list为图片地址
 */
public class ImgEntity {
	private ArrayList<String> list;

	public ArrayList<String> getList() {
		return list;
	}
}
