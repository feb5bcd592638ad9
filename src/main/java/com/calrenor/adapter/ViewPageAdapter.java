/*
 * Pages an array of ImageViews through GuidePageAdapter, copying the array into a new list first.
 */
package com.calrenor.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

/** 新闻页顶部图片的ViewPager适配器，与引导页相同，只是页面来自图片数组 */
public class ViewPageAdapter extends GuidePageAdapter {

	public ViewPageAdapter(ImageView[] imgs) {
		super(new ArrayList<View>(Arrays.asList(imgs)));
	}
}
