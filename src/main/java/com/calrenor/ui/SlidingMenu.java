/*
 * Stacks two children in a FrameLayout and switches between them by visibility alone: setLeftView
 * adds the menu hidden, and setCenterView adds the centre view. Both setters must run before
 * either show method, because each show method uses both fields.
 */
package com.calrenor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the menu (left) view and the centre view and shows one of them at a time.
 */
public class SlidingMenu extends FrameLayout {

	private View leftView, centerView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftView(View view) {
		leftView = view;
		leftView.setVisibility(View.GONE);
		addView(leftView);
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(centerView);
	}

	public void showLeftView() {
		leftView.setVisibility(View.VISIBLE);
		centerView.setVisibility(View.GONE);
	}

	public void showCenterView() {
		leftView.setVisibility(View.GONE);
		centerView.setVisibility(View.VISIBLE);
	}
}
