/*
 * Shows the business name, QQ number and service phone held by the application object, and loads
 * the logo from its URL into the logo view. The back button closes the screen, and a tap on the
 * phone text calls the number saved in strPhone at creation. That saved copy means the click dials
 * whatever number the application object held when the screen opened.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.imagedownload.ImageDownloader;

public class AboutUsActivity extends Activity {
	private TextView tv01;
	private TextView tv02;
	private TextView tv03;
	private String strPhone;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_aboutus);
		ImageView img = (ImageView) findViewById(R.id.logo);
		Button btn = (Button) findViewById(R.id.aboutus_back);
		tv01 = (TextView) findViewById(R.id.name);
		tv02 = (TextView) findViewById(R.id.for_qq);
		tv03 = (TextView) findViewById(R.id.for_tel);
		// The application context is cast to UserInfos, so this screen only works when that class
		// is the app's Application; otherwise the cast throws.
		UserInfos user = (UserInfos) getApplicationContext();
		tv01.setText(user.getBus_name());
		tv02.setText("QQ号：" + user.getQQ_num());
		tv03.setText("客服电话:" + user.getBus_phone());
		strPhone=user.getBus_phone();
		// 加载logo
		String logoUrl = user.getBus_logo4 ();
		ImageDownloader downloader = new ImageDownloader(this);
		downloader.download(logoUrl, img);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		 tv03.setOnClickListener(new OnClickListener() {
				 
		//这里就是实际的拨打电话的功能实现
		public void onClick(View v) 
		{
			// A null number makes the tap do nothing, with no toast, because this outer check
			// skips the whole block; only an empty or all-space number reaches the toast.
			if(strPhone!=null)
			{
				//电话为空时弹出提示信息，不进入拨打电话功能
				if (strPhone != null && !"".equals(strPhone.trim())) 
				{
					// ACTION_CALL dials at once instead of opening the dialer, which Android
					// allows only when the app holds the call-phone permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + strPhone));
					startActivity(intent);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
				}
			}
		}
	});
	}
}
