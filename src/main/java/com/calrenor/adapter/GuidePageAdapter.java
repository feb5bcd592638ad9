/*
 * Pages a list of ready-made views in a ViewPager. instantiateItem adds the view at the position
 * to the container and returns that view itself as the page key, and destroyItem removes it again.
 */
package com.calrenor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** 引导页的ViewPager适配器 */
public class GuidePageAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public GuidePageAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because the page key is the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
