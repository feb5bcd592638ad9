package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Stats' StatService (Baidu's analytics SDK, served by no registry),
 * so the app's calls run. It records nothing.
 */
public class StatService {

	/**
	 * Empty; the real SDK times page visits.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
