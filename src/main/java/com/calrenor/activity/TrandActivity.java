/*
 * Shows the page_trand layout and nothing else; no views are looked up or wired.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.os.Bundle;

public class TrandActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_trand);
	}

}
