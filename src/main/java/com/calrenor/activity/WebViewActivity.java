/*
 * Shows one web page: onCreate inflates page_webview, loads the address passed as the intent's
 * "url" extra into its WebView, and makes the back button finish the activity, which returns to
 * the screen that started it.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/** 打开文章的外部链接 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_webview);
		WebView wv = (WebView) findViewById(R.id.wv);
		wv.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.webview_back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
