/*
 * Fetches a rate from a remote service on a background thread while a loading dialog is shown,
 * then converts between two amounts with it. The worker sends message 1 with the parsed entity, or
 * message 2 on any failure, to the handler. The handler closes the dialog and, on message 1,
 * stores the 美元 rate scaled by 0.01 in huilv. The convert button reads whichever field is filled,
 * preferring edt01, and writes the converted value into the other field.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.entity.YangHangHuilvEntity;
import com.calrenor.entity.YanghangListEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UnitConvertActivity extends Activity {
	/**
	 * The three pairs are passed unchanged to HttpRequest.doPost on each fetch.
	 */
	NameValuePair pair1 = new BasicNameValuePair("version", "1.0");
	NameValuePair pair2 = new BasicNameValuePair("rowCount", "7");
	NameValuePair pair3 = new BasicNameValuePair("code", "100027");
	Button btnBack = null;
	Button btn = null;
	EditText edt01 = null;
	EditText edt02 = null;
	TextView tv = null;
	private Dialog dialog;
	/**
	 * Stays null until a response containing a 美元 entry is handled; until then converting only
	 * shows the failure toast.
	 */
	private Double huilv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_unitconverter);
		btnBack = (Button) findViewById(R.id.unitconverter_back);
		btn = (Button) findViewById(R.id.unitconverter_btn);
		tv = (TextView) findViewById(R.id.unitconverter_rate);
		edt01 = (EditText) findViewById(R.id.unitconverter_doller);
		edt02 = (EditText) findViewById(R.id.unitconverter_rmb);
		// 获取美元汇率
		dialog = CustomLoadingDialog.createLoadingDialog(UnitConvertActivity.this);
		dialog.show();
		// The request runs off the main thread; its outcome reaches the UI only through handler
		// messages.
		new Thread() {
			@Override
			public void run() {
				String postResult = null;
				try {
					// Any exception leaves postResult null, which falls through to the message-2
					// branch below.
					postResult = HttpRequest.doPost(ServiceControler.getOldUrl(),
							pair1, pair2, pair3);
				} catch (Exception e) {
				}
				if (postResult != null) {
					YangHangHuilvEntity y;
					Gson gson = new Gson();
					Type type = new TypeToken<YangHangHuilvEntity>() {
					}.getType();
					try {
						y = gson.fromJson(postResult, type);
					} catch (Exception e) {
						// On a parse failure the thread reports message 2 and stops before a
						// message-1 can be sent.
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
						return;
					}
					Message msg = new Message();
					msg.obj = y;
					// An empty body parses to null, which counts as a failure.
					msg.what = y == null ? 2 : 1;
					handler.sendMessage(msg);
				} else {// 联网失败
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}
		}.start();
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UnitConvertActivity.this.finish();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String s1 = edt01.getText().toString();
				String s2 = edt02.getText().toString();
				// Both empty is rejected; if both are filled, edt01 wins and edt02 is overwritten.
				if (s1.equals("") && s2.equals("")) {
					Toast.makeText(getApplicationContext(), "输入框不能同时为空",
							Toast.LENGTH_SHORT).show();
				} else if (huilv == null) {
					Toast.makeText(getApplicationContext(), "网络请求失败，稍后请重试！",
							Toast.LENGTH_SHORT).show();
				} else if (!s1.equals("")) {
					// This factor is 1/31.1035, the inverse of the one below, so the two
					// directions undo each other. Example: huilv=6.5 and 100 gives 650 × 0.03215 ≈
					// 20.898; 20.898 × 31.1035 / 6.5 ≈ 100.
					double re = huilv * Double.parseDouble(s1) * 0.0321507225874902;
					edt02.setText(re + "");

				} else if (s1.equals("") && !s2.equals("")) {
					// Example: huilv=6.5 and 20.898 give 20.898 × 31.1035 / 6.5 ≈ 100.
					double re = Double.parseDouble(s2) * 31.1035 / huilv;
					edt01.setText(re + "");
				}
			}
		});
	}

	/**
	 * Built with no Looper argument during construction, so it runs messages on the main thread,
	 * where the dialog and views may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				dialog.cancel();
				ArrayList<YanghangListEntity> list;
				YangHangHuilvEntity y = (YangHangHuilvEntity) msg.obj;
				// A null list leaves huilv null, so conversions keep showing the failure toast.
				list = y.getYanghuilist();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						// If several entries match, the last one sets huilv and tv. Example: "650"
						// becomes 6.5 after the 0.01 scale.
						if (list.get(i).getHuobiname().equals("美元")) {
							String str = list.get(i).getHuilv();
							huilv = Double.parseDouble(str);
							huilv = huilv * 0.01;
							tv.setText(String.valueOf(huilv));
						}
					}
				}

			}
				break;
			case 2:
				// Failure only closes the dialog and toasts; huilv keeps its earlier value, which
				// is null on this first fetch.
				dialog.cancel();
				Toast.makeText(UnitConvertActivity.this, "网络请求失败，稍后请重试！",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
}
