/*
 * Signs a user in with a name and password, then copies the server's profile into the shared
 * application object and moves on to the guide or main screen. onCreate prefills both fields from
 * the GoldGuide preferences. The login button rejects empty input, shows the loading dialog and
 * posts flag, device id, name and password from a worker thread. That thread always sends a
 * UserInfos carrying a result code. The main-thread handler acts on it: 200 saves the credentials
 * and navigates, while 600, 700 and 100 each show a toast.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.update.UserVersionInfo;
import com.calrenor.util.ServiceControler;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 登录界面 */
public class LoginActivity extends Activity {

	private EditText edt01, edt02;
	private Button backBtn, loginBtn;
	private UserInfos info;
	private Dialog dialog;
	private NameValuePair p1;// 执行标识
	private NameValuePair p2; // 设备标识
	private NameValuePair p3;// 用户名
	private NameValuePair p4;// 密码
	private SharedPreferences sp;
	private String name, pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_account_load);

		edt01 = (EditText) this.findViewById(R.id.account_load_username);
		edt02 = (EditText) this.findViewById(R.id.account_load_password);
		backBtn = (Button) this.findViewById(R.id.account_load_back);
		loginBtn = (Button) this.findViewById(R.id.accountload_load);
		// The cast requires the application object to be a UserInfos, or it throws
		// ClassCastException; the handler later writes the profile into it.
		info = (UserInfos) this.getApplicationContext();
		dialog = CustomLoadingDialog.createLoadingDialog(this);
		p1 = new BasicNameValuePair("flag", "1");
		p2 = new BasicNameValuePair("ime", UserVersionInfo.getImei(this));
		sp = this.getSharedPreferences("GoldGuide",
				Activity.MODE_PRIVATE);
		name = sp.getString("name", "");
		pwd = sp.getString("pwd", "");
		edt01.setText(name);
		edt02.setText(pwd);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LoginActivity.this.finish();
			}
		});

		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				name = edt01.getText().toString();
				pwd = edt02.getText().toString();

				if (name.equals("") || pwd.equals("")) {

					Toast.makeText(LoginActivity.this, "用户名或密码不能为空！",
							Toast.LENGTH_LONG).show();
					return;
				}

				dialog.show();

				new Thread() {

					private Message msg;
					private Type type;

					@Override
					public void run() {

						String result = null;
						// The pairs use name and pwd as read on the main thread just before the
						// thread started.
						p3 = new BasicNameValuePair("username", name);
						p4 = new BasicNameValuePair("pwd", pwd);

						msg = new Message();
						// A freshly built reply is the fallback, so a non-200 code travels in an
						// otherwise unfilled object.
						UserInfos reply = new UserInfos();

						try {

							// 只绑定本应用类声明的字段，跳过 Application 及其父类的字段
							Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
								public boolean shouldSkipField(FieldAttributes f) {
									return !f.getDeclaringClass().getName().startsWith("com.calrenor.");
								}

								public boolean shouldSkipClass(Class<?> clazz) {
									return false;
								}
							}).create();
							result = HttpRequest.doPost(
									ServiceControler.getUrl(), p1, p2, p3, p4);
							ResCodeEntity entity;
							type = new TypeToken<ResCodeEntity>() {
							}.getType();
							// The body is parsed twice: first only for its code, then, on 200, as
							// the full UserInfos. A null body makes entity null; the resulting
							// exception, like any network or parse error, becomes code 100.
							entity = gson.fromJson(result, type);
							if (entity.getResCode().equals("200")) {
								type = new TypeToken<UserInfos>() {
								}.getType();
								reply = gson.fromJson(result, type);
							} else {
								reply.setResCode(entity.getResCode());
							}
						} catch (Exception e) {
							reply.setResCode("100");
						}

						msg.obj = reply;
						handler.sendMessage(msg);
					}
				}.start();
			}
		});
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Profile fields are copied even when login failed, in which case they hold whatever a
			// new UserInfos holds.
			dialog.cancel();
			UserInfos reply = (UserInfos) msg.obj;
			info.setBus_name(reply.getBus_name());
			info.setBrief(reply.getBrief());
			info.setBus_logo4(reply.getBus_logo4());
			info.setRight(reply.getRight());
			info.setBus_phone(reply.getBus_phone());
			info.setQQ_num(reply.getQQ_num());
			info.setUsername(reply.getUsername());

			String s = reply.getResCode();
			// Any code other than these four closes the dialog and shows nothing.
			if (s.equalsIgnoreCase("200")) {

				Toast.makeText(LoginActivity.this, "登陆成功!", Toast.LENGTH_LONG)
						.show();
				sp.edit().putString("name", name).commit();
				sp.edit().putString("pwd", pwd).commit();
				Intent intent = new Intent();
				if (isFirstEnter()) {

					intent.setClass(LoginActivity.this, GuideActivity.class);
					
				} else {

					intent.setClass(LoginActivity.this, MainActivity.class);
					
				}

				startActivity(intent);
				LoginActivity.this.finish();

			} else if (s.equalsIgnoreCase("600")) {

				Toast.makeText(LoginActivity.this, "登陆人数超员!", Toast.LENGTH_LONG)
						.show();
			} else if (s.equalsIgnoreCase("700")) {

				Toast.makeText(LoginActivity.this, "用户名或密码错误!",
						Toast.LENGTH_LONG).show();
			}else if (s.equalsIgnoreCase("100")) {

				Toast.makeText(LoginActivity.this, "请求数据异常请稍后重试!",
						Toast.LENGTH_LONG).show();
			}
		};
	};

	/**
	 * isguide defaults to true, so only the first successful login on a fresh install opens the
	 * guide. The flag is cleared at once, so leaving the guide early does not bring it back.
	 */
	private boolean isFirstEnter() {

		boolean isfirst = sp.getBoolean("isguide", true);
		if (isfirst) {

			sp.edit().putBoolean("isguide", false).commit();
			return true;
		}

		return false;
	}
}
