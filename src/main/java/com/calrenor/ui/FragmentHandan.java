/*
 * Shows a paged list fetched from the server by POST, with refresh, menu and load-more on scroll.
 * onActivityCreated builds the request parameters once from the user's rights. initeView then
 * shows the loading dialog and posts the current page on a new thread, which hands the parsed
 * result to the handler on the main thread. pagenum is shared by all these paths: refresh sets it
 * to 1, reaching the bottom raises it, and the handler replaces the list on page 1, appends on
 * later pages and steps back after a failed later page.
 */
package com.calrenor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.InfoEntity;
import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.HandanAdapter;
import com.calrenor.entity.HandanEntity;
import com.calrenor.entity.HandanListEntity;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.update.UserVersionInfo;
import com.calrenor.util.ListHelper;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentHandan extends Fragment {
	private ListView lv;
	private Button showMenuBtn, refreshBtn;
	private TextView tv;
	private int pagenum;
	/**
	 * Only ipage changes per request; the other pairs are built once in onActivityCreated and sent
	 * with every page.
	 */
	private NameValuePair ipage, ime, flag, lanmuid, editor, piece;
	private HandanAdapter adapter;
	private HandanEntity handan;
	ArrayList<HandanListEntity> list;
	private Dialog dialog;
	private Gson gson;
	private Type type;
	Message message;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rank, null);
		showMenuBtn = (Button) view.findViewById(R.id.rank_show_menu_btn);
		refreshBtn = (Button) view.findViewById(R.id.rank_refresh_btn);
		lv = (ListView) view.findViewById(R.id.rank_lv);
		tv = (TextView) view.findViewById(R.id.rank_title);
		tv.setText("策略喊单");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pagenum = 1;
		UserInfos user = (UserInfos) getActivity().getApplicationContext();
		// Stays null when no entry is named "策略喊单"; with several matches the last one wins.
		String userStr = null;
		ArrayList<InfoEntity> listInfo = user.getRight().getLanmuname();
		for (int i = 0; i < listInfo.size(); i++) {
			if (listInfo.get(i).getChi().equals("策略喊单")) {
				userStr = listInfo.get(i).getEng();
			}
		}
		String str = "";
		// Each name gets a trailing comma, and the substring drops the last one. For example, [a,
		// b] gives "a,b," and then "a,b". With no name there is no comma, and the text stays "".
		for (int i = 0; i < user.getRight().getPiece_name().size(); i++) {
			str = str + user.getRight().getPiece_name().get(i) + ",";
		}
		int index = str.lastIndexOf(",");
		if (index >= 0) {
			str = str.substring(0, index);
		}
		// Only the piece list is URL-encoded as UTF-8; the editor names below are sent as joined.
		try {
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String strName = "";
		for (int i = 0; i < user.getRight().getEditor_name().size(); i++) {
			strName = strName
					+ user.getRight().getEditor_name().get(i).getEng() + ",";
		}
		index = strName.lastIndexOf(",");
		if (index >= 0) {
			strName = strName.substring(0, index);
		}

		gson = new Gson();
		type = new TypeToken<HandanEntity>() {
		}.getType();
		// Shown at the start of every request and cancelled once for each message the handler
		// gets.
		dialog = CustomLoadingDialog
				.createLoadingDialog(getActivity());

		lanmuid = new BasicNameValuePair("lanmuid", userStr);
		flag = new BasicNameValuePair("flag", "4");
		ime = new BasicNameValuePair("ime",
				UserVersionInfo.getImei(getActivity()));
		piece = new BasicNameValuePair("piece", str);
		editor = new BasicNameValuePair("editor", strName);

		initeView();

		showMenuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showMenu();
			}
		});

		refreshBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pagenum = 1;
				initeView();
			}
		});

		// load the next page once the list stops scrolling at its last row
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Set by onScroll and consumed when scrolling goes idle, so one stop at the bottom
			// asks for one page.
			boolean isLastrow = false;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (isLastrow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					pagenum++;
					initeView();
					isLastrow = false;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first 10, visible 5 and total 15 mark the last row; a total of 0
				// never does, so an empty list does not page.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount > 0)
					isLastrow = true;
			}
		});
	}

	private void initeView() {
		dialog.show();
		ipage = new BasicNameValuePair("currPage", pagenum + "");
		new Thread() {
			@Override
			public void run() {
				// 每个请求线程用自己的 message 和 type，刷新与翻页同时进行时互不覆盖
				Message message = new Message();
				String json = HttpRequest.doPost(ServiceControler.getUrl(),
						lanmuid, ipage, flag, ime, editor,piece);
				HandanEntity news = new HandanEntity();
				ResCodeEntity resCode;
				// A null reply leaves news with no code, which the handler treats as "100".
				if (json != null) {
					try {
						// The reply is parsed twice: first for its code alone, then as a full
						// HandanEntity only when that code is "200". Any other code is copied into
						// the empty entity, and a parse error sets "100".
						Type type = new TypeToken<ResCodeEntity>() {
						}.getType();
						resCode = gson.fromJson(json, type);
						if (resCode.getResCode().equals("200")) {
							type = new TypeToken<HandanEntity>() {
							}.getType();
							news = gson.fromJson(json, type);
						} else {
							news.setResCode(resCode.getResCode());
						}
					} catch (Exception e) {
						news.setResCode("100");
					}
				}
				message.obj = news;
				handler.sendMessage(message);
			}

		}.start();

	}

	/**
	 * Built on the thread that creates the fragment, so handleMessage runs on that thread's looper
	 * and may touch the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 页面已被切换走时不再处理返回结果
			if (getActivity() == null) {
				return;
			}
			handan = (HandanEntity) msg.obj;
			String s = handan.getResCode();
			if (s == null) {
				s = "100";// 没有返回数据时按数据访问异常处理
			}
			// Page 1 swaps in a new list and adapter; a later page appends to the current list,
			// which therefore must already come from a page-1 reply.
			if (s.equalsIgnoreCase("200")) {
				if (pagenum > 1) {
					list.addAll(handan.getArticlelist());
					adapter.notifyDataSetChanged();
					ListHelper.setListViewHeightBasedOnChildren(lv);
				} else {
					list = handan.getArticlelist();
					adapter = new HandanAdapter(getActivity(), list);
					lv.setAdapter(adapter);
				}
			} else if (s.equalsIgnoreCase("600")) {
				Toast.makeText(getActivity(), "登陆人数超员!", Toast.LENGTH_LONG)
						.show();
			} else if (s.equalsIgnoreCase("700")) {
				Toast.makeText(getActivity(), "用户名或密码错误!", Toast.LENGTH_LONG)
						.show();
			} else if (s.equalsIgnoreCase("100")) {
				Toast.makeText(getActivity(), "请求数据异常请稍后重试!",
						Toast.LENGTH_LONG).show();
			}
			// For example, a failed page 3 sets pagenum to 2, so the next stop at the bottom asks
			// for page 3 again.
			if (!s.equalsIgnoreCase("200") && pagenum > 1) {
				pagenum--;// 加载失败的页下次重新请求
			}
			dialog.cancel();
		};
	};
}
