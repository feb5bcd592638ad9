package com.calrenor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** 新闻页顶部图片的ViewPager适配器 */
public class ViewPageAdapter extends PagerAdapter {

	private ImageView[] imgs;

	public ViewPageAdapter(ImageView[] imgs) {
		this.imgs = imgs;
	}

	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imgs[position]);
		return imgs[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(imgs[position]);
	}
}
