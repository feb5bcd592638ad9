/*
 * Shows a paged list of DeferEntity rows fetched from the old service URL with code "100028". Each
 * load runs a POST on a new thread, parses the reply with Gson and sends what 1 with the entity,
 * or what 2 on any failure. The handler closes the loading dialog and either builds a new adapter
 * for page 1 or appends later pages. The refresh button reloads from page 1, and scrolling to the
 * last row and letting it stop loads the next page.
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
import android.widget.ListView;
import android.widget.Toast;

import com.calrenor.adapter.DeferAdapter;
import com.calrenor.entity.DeferEntity;
import com.calrenor.entity.DeferListEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.ui.CustomLoadingDialog;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeferActivity extends Activity {
	private Button img_refresh;// 刷新
	private Button img_back;// 返回
	/**
	 * pair1 and pair2 are fixed in onCreate; pair3 carries the page number and is rebuilt by each
	 * load.
	 */
	private NameValuePair pair1, pair2,pair3;// 网络请求参数
	private String str = null;
	private Gson gson = null;
	private Type type = null;
	private Dialog pd;
	private ListView lv = null;
	private DeferAdapter adapter;
	private ArrayList<DeferListEntity> list;
	private int pagenum;
	boolean isRefresh = false;
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: {
				pd.cancel();
				DeferEntity diyan = (DeferEntity) msg.obj;
				// Example: with pagenum 2, page 2's rows are added after page 1's and the existing
				// adapter is told to redraw.
				if (pagenum > 1) {
					list.addAll(diyan.getDiyanlist());
					adapter.notifyDataSetChanged();
				}
				else{
					list = diyan.getDiyanlist();
					adapter = new DeferAdapter(DeferActivity.this, list);
					lv.setAdapter(adapter);
				}
			}
				break;
			// On failure pagenum keeps its raised value, so the next scroll to the bottom asks for
			// the page after the one that failed.
			case 2:
				pd.cancel();
				Toast.makeText(DeferActivity.this, "网络请求失败，稍后请重试！",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_defer);
		img_refresh = (Button) findViewById(R.id.defer_refresh);
		img_back = (Button) findViewById(R.id.defer_back);
		lv = (ListView) findViewById(R.id.defer_lv);
		pd = CustomLoadingDialog.createLoadingDialog(this);
		pagenum = 1;
		pair1 = new BasicNameValuePair("version", "1.0");
		pair2 = new BasicNameValuePair("code", "100028");
		initeView();
		img_refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back to 1 makes the handler replace the list with a new adapter instead of
				// appending to it.
				pagenum=1;
				initeView();
			}
		});
		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnScrollListener(new OnScrollListener() {
			boolean islastRow = false;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The last row only sets the flag; the next page loads once scrolling stops, and
				// the flag is cleared so the same stop fires no second load.
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& totalItemCount > 0) {
					islastRow = true;
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (islastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					pagenum = pagenum + 1;
					initeView();

					islastRow = false;
				}
			}
		});
	}

	private void initeView() {
		pd.show();
		// pair3 is built here on the main thread from the current pagenum before the worker
		// starts, so it holds the page this load asks for.
		pair3 = new BasicNameValuePair("currPage", "" + pagenum);
		new Thread() {
			@Override
			public void run() {
				// str, gson and type are fields written by the worker thread; only the Message
				// carries the result to the main thread.
				str = HttpRequest.doPost(ServiceControler.getOldUrl(), pair1,
						pair2, pair3);
				if (str != null) {
					gson = new Gson();
					DeferEntity diyan;
					type = new TypeToken<DeferEntity>() {
					}.getType();
					// A parse error sends what 2 just like a null reply, so both show the same
					// failure toast.
					try {
						diyan = gson.fromJson(str, type);
						Message message = new Message();
						message.obj = diyan;
						message.what = 1;
						handler.sendMessage(message);

					} catch (Exception e) {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				} else {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}

			}

		}.start();
	}
}
