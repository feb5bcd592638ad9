/*
 * Fetches a rate list from the server and shows it in a list, with the first entry's release date
 * as a header. onCreate binds the views and creates the loading dialog before calling initeView.
 * initeView shows the dialog and sends the request from a background thread. That thread never
 * touches views; it sends a Message whose what is 1 with the parsed entity, or 2 on failure. The
 * handler runs on the main thread, cancels the dialog, and either fills the list or shows a
 * failure toast.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.adapter.ExchangerateAdapter;
import com.calrenor.entity.YangHangHuilvEntity;
import com.calrenor.entity.YanghangListEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.util.ListHelper;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExchangeActivity extends Activity {

	private ListView lv;

	private Button btn;

	private TextView tv;

	private Dialog dialog;

	/**
	 * These fixed form parameters go with every request in initeView. Field initialisers run
	 * before onCreate, so they are ready when the thread starts.
	 */
	NameValuePair pair1 = new BasicNameValuePair("version", "1.0");
	NameValuePair pair2 = new BasicNameValuePair("rowCount", "7");
	NameValuePair pair3 = new BasicNameValuePair("code", "100027");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.page_exchangerate);

		lv = (ListView) this.findViewById(R.id.exchangerate_lv);

		btn = (Button) this.findViewById(R.id.exchange_back);

		tv = (TextView) this.findViewById(R.id.exchangerate_time);

		dialog = CustomLoadingDialog.createLoadingDialog(this);

		initeView();

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ExchangeActivity.this.finish();
			}
		});
	}

	private void initeView() {

		dialog.show();

		new Thread() {

			private Message msg;

			@Override
			public void run() {
				String str = null;
				try {

					// Any exception from the post leaves str null, so a network error and a null
					// response both end in message 2.
					str = HttpRequest.doPost(ServiceControler.getOldUrl(),
							pair1, pair2, pair3);

				} catch (Exception e) {
					// 请求失败时 str 保持为 null，下面按失败处理
				}

				if (str != null) {
					YangHangHuilvEntity y;
					Gson gson = new Gson();
					Type type = new TypeToken<YangHangHuilvEntity>() {
					}.getType();
					try {
						y = gson.fromJson(str, type);
					} catch (Exception e) {
						msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
						return;
					}

					msg = new Message();
					msg.obj = y;
					// 返回内容为空时解析结果为 null，按失败处理
					msg.what = y == null ? 2 : 1;
					handler.sendMessage(msg);
				} else {

					msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}

		}.start();
	}

	private ExchangerateAdapter adapter;

	/**
	 * The handler is created as a field while the activity is built on the main thread, so
	 * handleMessage runs there and may update the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				dialog.cancel();
				YangHangHuilvEntity y = (YangHangHuilvEntity) msg.obj;
				ArrayList<YanghangListEntity> list = y.getYanghuilist();
				// A missing or empty list closes the dialog but leaves the list and date
				// untouched, and shows no toast.
				if (list == null || list.isEmpty()) {

					return;
				}
				tv.setText(list.get(0).getFabuDate());
				adapter = new ExchangerateAdapter(getApplicationContext(), list);
				lv.setAdapter(adapter);
				// This must follow setAdapter so the helper measures the rows of the new adapter.
				ListHelper.setListViewHeightBasedOnChildren(lv);

				break;
			case 2:
				dialog.cancel();
				Toast.makeText(ExchangeActivity.this, "网络请求失败，稍后请重试！",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};
}
