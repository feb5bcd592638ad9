/*
 * Loads one article by column id and article id, taken from the "lanmuid" and "article" intent
 * extras, and shows its title, author, time, body and an optional outside link. The fetch runs on
 * a worker thread and reports to the handler with what 1 and the parsed DetailsEntity, or what 2
 * on failure. On success the handler also checks the local favourites in DBUtil to set isFind and
 * the favourite button's image. The shared button listener then closes the screen, opens comments
 * for the article, toggles the favourite in the database, or shares the title and link.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.entity.DetailsEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.sqlutil.DBUtil;
import com.calrenor.sqlutil.ReceBean;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DetailActivity extends Activity {
	private Button btn01, btn03, btn04, btn05;
	private TextView tv_title;
	private TextView tv_sourc;
	private TextView tv_time;
	private TextView tv_detail;
	private TextView tv_link;
	private DetailsEntity detail;
	private DBUtil tool;
	/**
	 * Set to false in onCreate before any read; true while the shown article is stored as a local
	 * favourite.
	 */
	private Boolean isFind;
	private NameValuePair pair1, pair2, pair3, pair4;
	private Dialog dialog;

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: {
				// Cancelled only if still showing, while case 2 cancels without this check.
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				detail = (DetailsEntity) msg.obj;
				tv_title.setText(detail.getTitle());
				tv_sourc.setText(detail.getAuthor());
				tv_time.setText(detail.getUpdateTime());
				// The pattern matches one or more '[' then one or more 'p' then ']', each match
				// becoming a newline and a tab. Example: "a[p]b" becomes "a", a newline, a tab and
				// "b".
				String temp = detail.getContent().replaceAll("(\\[+p+\\])",
						"\n\t");
				tv_detail.setText(temp);
				// An empty outlink hides the link view; otherwise a tap opens that URL in
				// WebViewActivity through the "url" extra.
				if (detail.getOutlink().equalsIgnoreCase("")) {
					tv_link.setVisibility(View.GONE);
				} else {
					tv_link.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(DetailActivity.this,
									WebViewActivity.class);
							intent.putExtra("url", detail.getOutlink());
							startActivity(intent);

						}
					});
				}
				// A favourite matches only when both the article id and the column id are equal.
				// The loop only ever sets isFind to true, so it keeps its value from onCreate when
				// nothing matches.
				ArrayList<ReceBean> relist = tool.getRece();
				for (int i = 0; i < relist.size(); i++) {
					if (detail.getArticle_id().equals(
							relist.get(i).getArticle_id())
							&& detail.getLanmu_id().equals(
									relist.get(i).getLanmuid())) {
						isFind = true;
					}
				}
				if (isFind) {
					btn04.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.recieve_click));
				} else {
					btn04.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.recieve));
				}
			}
				break;
			case 2:
				dialog.cancel();
				Toast.makeText(DetailActivity.this, "网络请求失败，稍后请重试！",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_details);
		String lanmuid = getIntent().getStringExtra("lanmuid");
		String article = getIntent().getStringExtra("article");
		isFind = false;
		tool = new DBUtil(this);
		btn01 = (Button) findViewById(R.id.detail_btn01);
		btn03 = (Button) findViewById(R.id.detail_btn03);
		btn04 = (Button) findViewById(R.id.detail_btn04);
		btn05 = (Button) findViewById(R.id.detail_btn05);
		tv_title = (TextView) findViewById(R.id.detail_title);
		tv_sourc = (TextView) findViewById(R.id.detail_source);
		tv_time = (TextView) findViewById(R.id.detail_time);
		tv_detail = (TextView) findViewById(R.id.detail_detail);
		tv_link = (TextView) findViewById(R.id.detail_link);
		pair1 = new BasicNameValuePair("lanmuid", lanmuid);
		pair2 = new BasicNameValuePair("article_id", article);
		pair3 = new BasicNameValuePair("version", "1.0");
		pair4 = new BasicNameValuePair("code", "100004");
		dialog = CustomLoadingDialog.createLoadingDialog(this);
		initeView();
		MyOnClickListener click = new MyOnClickListener();
		btn01.setOnClickListener(click);
		btn03.setOnClickListener(click);
		btn04.setOnClickListener(click);
		btn05.setOnClickListener(click);
	}

	/**
	 * Posts code "100004" with the column id, article id and version to the old service URL; the
	 * dialog stays up until the handler answers.
	 */
	private void initeView() {
		dialog.show();
		new Thread() {

			public void run() {
				String json = HttpRequest.doPost(ServiceControler.getOldUrl(),
						pair1, pair2, pair3, pair4);
				Message msg = new Message();
				if (json != null) {
					DetailsEntity details;
					// Gson is created per load here, and the whole parse stays inside this worker
					// thread.
					Gson gson = new Gson();
					Type type = new TypeToken<DetailsEntity>() {
					}.getType();
					try {
						details = gson.fromJson(json, type);
					} catch (Exception e) {
						details = null;
					}
					// A reply that can't be parsed, is empty or holds no article counts as a failure.
					msg.what = details == null || details.getContent() == null ? 2 : 1;
					msg.obj = details;
					handler.sendMessage(msg);
				} else {
					// what 2 closes the dialog and shows the failure toast.
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}

		}.start();
	}

	/**
	 * Comment, favourite and share read detail, which the handler sets once the article has
	 * loaded; until then only back does anything.
	 */
	class MyOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (detail == null && v.getId() != R.id.detail_btn01) {
				return;
			}
			switch (v.getId()) {
			case R.id.detail_btn01: {
				finish();
			}
				break;

			// 评论
			case R.id.detail_btn03:
				Intent intent = new Intent();
				intent.setClass(DetailActivity.this, CommentActivity.class);
				intent.putExtra("articleid", detail.getArticle_id());
				startActivity(intent);
				break;
			// 收藏
			case R.id.detail_btn04:
				if (isFind){
					// Removing updates the database, the button's image and isFind together, so
					// the next tap on this button adds the article back.
					tool.deletRece(detail.getArticle_id());
					btn04.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.recieve));
					isFind = false;
					Toast.makeText(DetailActivity.this, "取消收藏成功！",
							Toast.LENGTH_SHORT).show();
				}else{
				// The saved favourite keeps the title, time, article id and column id, with its
				// content stored as null.
				ReceBean re = new ReceBean();
				re.setTitle(detail.getTitle());
				re.setTime(detail.getUpdateTime());
				re.setContent(null);
				re.setArticle_id(detail.getArticle_id());
				re.setLanmuid(detail.getLanmu_id());
				tool.insertRece(re);
				btn04.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.recieve_click));
				isFind = true;
				Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT)
						.show();
				}
				break;
			// 分享
			case R.id.detail_btn05:
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				// The shared text is the title followed directly by the outside link, with nothing
				// between them.
				shareIntent.putExtra(Intent.EXTRA_TEXT, detail.getTitle()
						+ detail.getOutlink());
				// The share chooser is titled with this activity's own title.
				startActivity(Intent.createChooser(shareIntent, getTitle()));

				break;

			}
		}
	}
}
