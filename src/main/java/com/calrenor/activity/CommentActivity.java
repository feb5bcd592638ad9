/*
 * Lists the comments on one article page by page and posts new comments to it. Both actions run an
 * HTTP POST on a new thread, parse the JSON reply with Gson and send a CommentEntity to the shared
 * handler. On code 200 the handler replaces the shown list for page 1 or appends for later pages;
 * other known codes show a toast, and the loading dialog is always closed. Scrolling to the last
 * row and letting it stop raises pagenum and loads the next page, while posting resets pagenum to
 * 1. The article comes from the "articleid" intent extra.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.CommentAdapter;
import com.calrenor.entity.CommentEntity;
import com.calrenor.entity.CommentListEntity;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentActivity extends Activity {
	private Button back;
	private Button btn;
	private EditText edt;
	private Gson gson;
	private ListView lv;
	private CommentAdapter adapter;
	private Type type;
	private Message message;
	private Dialog dialog;
	private int pagenum;
	private ArrayList<CommentListEntity> list;
	private String articleid;
	/**
	 * Parameters shared by both requests are built once in onCreate; pairCode, and pairContent for
	 * posts, are rebuilt before each request.
	 */
	private NameValuePair pairKey, pairVersion, pairCode, pairArticleId,
			pairAuthor, pairContent;

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs on the main thread. A null server reply still arrives here as an empty
			// CommentEntity whose code is null, and that is handled as "100".
			CommentEntity comments = (CommentEntity) msg.obj;
			String code = comments.getResCode();
			if (code == null) {
				code = "100";// 没有返回数据时按数据访问异常处理
			}
			if (code.equals("200")) {
				// A page above 1 is appended to the list the adapter already holds; page 1 builds
				// a new adapter around the returned list. Example: after two scroll loads pagenum
				// is 3, and page 3's rows follow the first two pages.
				if (pagenum > 1) {
					list.addAll(comments.getCommonlist());
					adapter.notifyDataSetChanged();
				}
				else {
					list = comments.getCommonlist();
					adapter = new CommentAdapter(CommentActivity.this, list);
					lv.setAdapter(adapter);
				}
			} else if (code.equalsIgnoreCase("600")) {
				Toast.makeText(CommentActivity.this, "登陆人数超员!", Toast.LENGTH_LONG)
						.show();
			} else if (code.equalsIgnoreCase("700")) {
				Toast.makeText(CommentActivity.this, "用户名或密码错误!",
						Toast.LENGTH_LONG).show();
			} else if (code.equalsIgnoreCase("100")) {
				Toast.makeText(CommentActivity.this, "请求数据异常请稍后重试!",
						Toast.LENGTH_LONG).show();
			}
			// Example: if page 3 fails, pagenum drops back to 2, so the next scroll to the bottom
			// asks for page 3 again; page 1 stays at 1.
			if (!code.equals("200") && pagenum > 1) {
				pagenum--;// 加载失败的页下次重新请求
			}
			dialog.cancel();
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_comment);
		UserInfos user = (UserInfos) getApplicationContext();
		// 获取传递参数
		articleid = getIntent().getStringExtra("articleid");
		pairVersion = new BasicNameValuePair("version", "1.0");
		pairArticleId = new BasicNameValuePair("articleId", articleid);
		pairAuthor = new BasicNameValuePair("author", user.getUsername());

		// The key is the time in milliseconds at creation and is sent unchanged with every request
		// from this screen.
		pairKey = new BasicNameValuePair("key", "" + (new Date()).getTime());
		edt = (EditText) findViewById(R.id.comment_edt);
		btn = (Button) findViewById(R.id.comment_ok);
		back = (Button) findViewById(R.id.comment_back);
		lv = (ListView) findViewById(R.id.comment_lv);
		pagenum = 1;
		gson = new Gson();
		dialog = CustomLoadingDialog.createLoadingDialog(this);
		// Page 1 loads as soon as the screen opens.
		initeView();
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = edt.getText().toString();
				// Only an exactly empty string is refused; text made only of spaces is still
				// posted.
				if (content.equals("")) {

					Toast.makeText(getApplicationContext(), "输入框不能为空！",
							Toast.LENGTH_LONG).show();
				} else {
					pairContent = new BasicNameValuePair("content", content);
					doView();
					// Clearing the box is safe right after the thread starts, since the text is
					// already held in pairContent.
					edt.setText("");
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnScrollListener(new OnScrollListener() {
			boolean isLastrow = false;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Seeing the last row only sets the flag; the load waits until scrolling comes to
				// rest, so a fling to the bottom asks for the next page once, when it stops.
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& totalItemCount > 0) {
					isLastrow = true;
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (isLastrow && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					pagenum=pagenum+1;
					initeView();
					isLastrow = false;
				}
			}
		});
	}

	private void initeView() {
		// pairCode is a shared field that doView also overwrites, so the thread takes its own copy
		// of it, and of the page, when it is made.
		pairCode = new BasicNameValuePair("code", "100033");
		dialog.show();
		new Thread() {
			private NameValuePair pairCode = CommentActivity.this.pairCode,
					pairPage = new BasicNameValuePair("currPage", pagenum + "");

			public void run() {
				Message message = new Message();
				// A null result leaves ce empty, and the handler reads its null code as a request
				// failure.
				String result = HttpRequest.doPost(
						ServiceControler.getComUrl(), pairVersion, pairCode,
						pairArticleId, pairKey, pairPage);
				ResCodeEntity resCode;
				CommentEntity ce = new CommentEntity();
				if (result != null) {
					try {
						Type type = new TypeToken<ResCodeEntity>() {
						}.getType();
						// The reply is first read only for its result code, and the full
						// CommentEntity is parsed only for "200". Any parse error, including a
						// reply with no code, becomes "100".
						resCode = gson.fromJson(result, type);
						if (resCode.getResCode().equals("200")) {
							type = new TypeToken<CommentEntity>() {
							}.getType();
							ce = gson.fromJson(result, type);
						} else {
							ce.setResCode(resCode.getResCode());
						}

					} catch (Exception e) {
						ce.setResCode("100");
					}
				}
				message.obj = ce;
				handler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * The reply goes through the same handler and lists the first page, so pagenum goes back to 1
	 * and a 200 reply replaces the shown list.
	 */
	private void doView() {
		// Code "100032" posts the comment with its author and content; the reply then refreshes
		// page 1.
		pairCode = new BasicNameValuePair("code", "100032");
		pagenum = 1;
		dialog.show();
		new Thread() {
			// Like initeView, the thread keeps its own copy of pairCode, so a load started
			// afterwards cannot change the code this post sends.
			private NameValuePair pairCode = CommentActivity.this.pairCode;

			public void run() {
				Message message = new Message();
				String result = HttpRequest.doPost(
						ServiceControler.getComUrl(), pairVersion, pairCode,
						pairArticleId, pairAuthor, pairContent, pairKey);
				ResCodeEntity resCode;
				CommentEntity ce = new CommentEntity();
				if (result != null) {
					try {
						Type type = new TypeToken<ResCodeEntity>() {
						}.getType();
						resCode = gson.fromJson(result, type);
						if (resCode.getResCode().equals("200")) {
							type = new TypeToken<CommentEntity>() {
							}.getType();
							ce = gson.fromJson(result, type);
						} else {
							ce.setResCode(resCode.getResCode());
						}

					} catch (Exception e) {
						ce.setResCode("100");
					}
				}
				message.obj = ce;
				handler.sendMessage(message);
			}
		}.start();
	}
}
