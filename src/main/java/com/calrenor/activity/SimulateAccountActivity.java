/*
 * Shows the page_regist_account layout and adds no behaviour of its own.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.os.Bundle;

public class SimulateAccountActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_regist_account);
	}

}
