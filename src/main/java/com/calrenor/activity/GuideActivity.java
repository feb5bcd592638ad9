/*
 * Shows a swipeable introduction of three full-screen images and, from its last page, opens the
 * main screen. onCreate turns each drawable id into a plain View with that image as its background
 * and hands the list to GuidePageAdapter. The enter button's visibility is tied to the page being
 * scrolled.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.calrenor.adapter.GuidePageAdapter;

import java.util.ArrayList;

/** 引导页面 */
public class GuideActivity extends Activity {

	private Button btn;
	private ViewPager vp;
	private ArrayList<View> views;
	private int[] ids = { R.drawable.guide_img_one, R.drawable.guide_img_two,
			R.drawable.guide_img_three };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.page_guide);

		btn = (Button) this.findViewById(R.id.page_guide_btn);

		vp = (ViewPager) this.findViewById(R.id.page_guide_vp);

		views = new ArrayList<View>();

		// Adding an entry to ids adds a page; the last-page check in onPageScrolled follows
		// views.size() without other changes.
		for (int i = 0; i < ids.length; i++) {

			View view = new View(getApplicationContext());
			view.setBackgroundDrawable(getApplicationContext().getResources()
					.getDrawable(ids[i]));
			views.add(view);
		}

		GuidePageAdapter adapter = new GuidePageAdapter(views);

		vp.setAdapter(adapter);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(GuideActivity.this,
						MainActivity.class);
					startActivity(intent);
			

				// Finishing after starting MainActivity removes the guide from the back stack, so
				// Back from the main screen does not return here.
				GuideActivity.this.finish();
			}
		});

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 滑到最后一页时才显示进入按钮
				if (position == views.size() - 1) {

					btn.setVisibility(View.VISIBLE);
				} else {
					btn.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

}
