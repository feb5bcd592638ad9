/*
 * Extends ScrollView with only the constructor that XML inflation calls, and adds no behaviour of
 * its own.
 */
package com.calrenor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewExtends extends ScrollView {

	public ScrollViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
