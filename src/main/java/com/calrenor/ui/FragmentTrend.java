/*
 * Runs a quotes screen with tabbed lists and a second image list. On start it posts a rights
 * request (flag 12, the device IMEI and the URL-encoded comma-joined piece names) and then fetches
 * a default list from a fixed URL. Tab taps set choice and either p1 or url, then call doView1 or
 * doView; btn02 calls doView2. Each fetch runs on a new thread, parses the JSON with the shared
 * Gson and sends handler a Message whose code picks how the reply is shown. The handler binds
 * adapters, switches table1 and table2 and closes the shared loading dialog.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.BJGongshangAdapter;
import com.calrenor.adapter.BJGuojiAdapter;
import com.calrenor.adapter.GuojiAdapter;
import com.calrenor.adapter.TrandImgAdapter;
import com.calrenor.entity.BJGongshangEntity;
import com.calrenor.entity.BJGuojiEntity;
import com.calrenor.entity.BJGuojiListEntity;
import com.calrenor.entity.Entity;
import com.calrenor.entity.GuojiEntity;
import com.calrenor.entity.ImgEntity;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.entity.WaihuiEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.update.UserVersionInfo;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * onCreateView must run before onActivityCreated, because the latter uses the views it looks up
 * and attaches every listener.
 */
public class FragmentTrend extends Fragment {
	private TextView tv01, tv02, tv03, tv04, tv05,tv06;
	private Button btnShowMenu, btn01, btn02;
	private ListView lv, lv1;
	private BJGuojiAdapter adapter1 = null;
	private BJGongshangAdapter adapter2 = null;
	private LinearLayout table1, table2;
	/**
	 * Made once in onActivityCreated and used by every worker thread; Gson instances may be shared
	 * across threads.
	 */
	private Gson gson;
	/**
	 * Written only by the thread in initeView; the other fetch methods use a local Type.
	 */
	private Type type;
	/**
	 * One dialog serves every fetch, so whichever reply arrives first closes it, even if another
	 * fetch is still running.
	 */
	private Dialog pd;
	/**
	 * Tab selector that each worker thread takes when it is made: 1 to 4 for the tv01 to tv04 tabs
	 * (via doView1), 5 and 6 for tv05 and tv06 (via doView). It picks the entity type to parse, so
	 * it must be set before a fetch starts.
	 */
	private int choice;
	/**
	 * p2 and p3 are set once in onActivityCreated and sent with every form request; p1 carries the
	 * flag and is replaced per tab.
	 */
	private NameValuePair p1, p2, p3;
	/**
	 * The last rights reply, kept by handler code 1.
	 */
	private Entity e;
	private String str;
	/**
	 * Read by doView and by the second request in initeView; tv05 and tv06 replace it.
	 */
	private String url;
	/**
	 * Quote area that btn01 shows and btn02 hides.
	 */
	private LinearLayout lay;

	/**
	 * The no-arg Handler binds to the looper of the thread that builds the fragment, so
	 * handleMessage runs there and may touch views. Codes: 1 rights reply, 2 list for table1, 3
	 * Gongshang data for table2, 4 failure, 5 Guoji list for table1, 6 image list. A message that
	 * comes after the screen was left is dropped.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Toasts and adapters need the Activity as a Context, which is null once the fragment
			// is detached.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				e = (Entity) msg.obj;
				String s = e.getResCode();
				// s is null when the rights reply was null, because the worker then sends a bare
				// Entity, or when the parsed reply has no code.
				if (s == null) {
					s = "100";// 没有返回数据时按数据访问异常处理
				}
				// On 200 this only makes tabs visible and never hides them, so a tab stays as the
				// layout set it unless some name contains its key text; e.g. one name matching
				// only the tv02 key changes only tv02 among tv01 to tv04.
				if (s.equalsIgnoreCase("200")) {
					for (int i = 0; i < e.getList().size(); i++) {
						if (e.getList().get(i).getName().contains("国际")) {
							tv01.setVisibility(View.VISIBLE);
						}
						if (e.getList().get(i).getName().contains("天通")) {
							tv02.setVisibility(View.VISIBLE);
						}
						if (e.getList().get(i).getName().contains("T+D")) {
							tv03.setVisibility(View.VISIBLE);
						}
						if (e.getList().get(i).getName().contains("工行")) {
							tv04.setVisibility(View.VISIBLE);
						}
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
				// Any code other than the four handled closes the dialog with no toast.
				pd.cancel();
				break;
			case 2:
				table1.setVisibility(View.VISIBLE);
				table2.setVisibility(View.GONE);
				ArrayList<BJGuojiListEntity> guojilist = (ArrayList<BJGuojiListEntity>) msg.obj;
				// A reply without a list still gets an adapter, built on null.
				if (guojilist != null) {
					adapter1 = new BJGuojiAdapter(getActivity(), guojilist);
				} else {
					adapter1 = new BJGuojiAdapter(getActivity(), null);
				}
				lv.setAdapter(adapter1);
				if (pd.isShowing()) {
					pd.cancel();
				}
				break;
			// Gongshang reply: shows table2, then binds its list to lv, the same ListView that
			// code 2 uses.
			case 3:
				table1.setVisibility(View.GONE);
				table2.setVisibility(View.VISIBLE);
				BJGongshangEntity gong = (BJGongshangEntity) msg.obj;
				adapter2 = new BJGongshangAdapter(getActivity(),
						gong.getGongshangguijinshulist());
				lv.setAdapter(adapter2);
				if (pd.isShowing()) {
					pd.cancel();
				}
				break;
			// Shared failure code for every fetch: a null or blank reply, or a parse error.
			case 4:
				if (pd.isShowing()) {
					pd.cancel();
				}
				Toast.makeText(getActivity(), "网络请求失败，请检查您的网络设置！",
						Toast.LENGTH_SHORT).show();
				break;
			// Sent only by doView1 for tv01; binds the list from getYanghuilist.
			case 5:
				table1.setVisibility(View.VISIBLE);
				table2.setVisibility(View.GONE);
				if (pd.isShowing()) {
					pd.cancel();
				}
				GuojiEntity guo = (GuojiEntity) msg.obj;
				GuojiAdapter adapter = new GuojiAdapter(getActivity(),
						guo.getYanghuilist());
				lv.setAdapter(adapter);
				break;
			// Images go to lv1, the list that btn02 reveals, not to lv.
			case 6:
				if (pd.isShowing()) {
					pd.cancel();
				}
				ImgEntity img = (ImgEntity) msg.obj;
				TrandImgAdapter imgAdapter = new TrandImgAdapter(getActivity(),
						img.getList());
				lv1.setAdapter(imgAdapter);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root's XML layout params are not applied to it.
		View v = inflater.inflate(R.layout.page_trand, null);
		tv01 = (TextView) v.findViewById(R.id.trand_tv01);
		tv02 = (TextView) v.findViewById(R.id.trand_tv02);
		tv03 = (TextView) v.findViewById(R.id.trand_tv03);
		tv04 = (TextView) v.findViewById(R.id.trand_tv04);
		tv05 = (TextView) v.findViewById(R.id.trand_tv05);
		tv06 = (TextView) v.findViewById(R.id.trand_tv06);
		table1 = (LinearLayout) v.findViewById(R.id.trand_lay01);
		table2 = (LinearLayout) v.findViewById(R.id.trand_lay02);
		btnShowMenu = (Button) v.findViewById(R.id.trand_showmenu_btn);
		lv = (ListView) v.findViewById(R.id.trand_lv);
		lay = (LinearLayout) v.findViewById(R.id.trand_lay);
		lv1 = (ListView) v.findViewById(R.id.trand_imglv);
		btn01 = (Button) v.findViewById(R.id.trand_hangqing);
		btn02 = (Button) v.findViewById(R.id.trand_zoushi);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Image list starts hidden until btn02 is tapped.
		lv1.setVisibility(View.GONE);
		gson = new Gson();
		str = "";
		// The application context must be a UserInfos, or this cast throws.
		UserInfos user = (UserInfos) getActivity().getApplicationContext();
		for (int i = 0; i < user.getRight().getPiece_name().size(); i++) {
			str = str + user.getRight().getPiece_name().get(i) + ",";
		}
		// This drops the trailing comma, e.g. ["a","b"] gives "a,b," and then "a,b". With no piece
		// name there is no comma, and str stays "".
		int index = str.lastIndexOf(",");
		if (index >= 0) {
			str = str.substring(0, index);
		}
		// Rights request form pairs; e.g. piece names "a,b" are sent as "a%2Cb", since URLEncoder
		// encodes the comma.
		p1 = new BasicNameValuePair("flag", "12");
		p2 = new BasicNameValuePair("ime",
				UserVersionInfo.getImei(getActivity()));
		String strs = "";
		// UTF-8 is always supported, so strs is in practice never left as "".
		try {
			strs = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		p3 = new BasicNameValuePair("piece", strs);
		// Created once here and reused by every later fetch.
		pd = CustomLoadingDialog.createLoadingDialog(getActivity());

		btnShowMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showMenu();
			}
		});
		// Switches back to the quote area and swaps the two button backgrounds; it starts no
		// fetch.
		btn01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lay.setVisibility(View.VISIBLE);
				lv1.setVisibility(View.GONE);
				btn01.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.offer_click));
				btn02.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.trend));
			}
		});
		// Each tap fetches the image list again through doView2.
		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lay.setVisibility(View.GONE);
				lv1.setVisibility(View.VISIBLE);
				btn01.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.offer));
				btn02.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.trend_click));
				doView2();
			}
		});
		// url and choice get the same values the tv05 tab sets, and both are set before initeView,
		// whose second request reads url.
		url = "http://pc.quotes.example/app/jsonServ?version=1.0&code=100016&chan_id=10";
		choice = 5;
		initeView();
		// tv01 to tv04 set choice and a flag (9, 7, 8, 10) before calling doView1, whose thread
		// copies both when it is built. Then the tapped tab turns blue and the other five dark.
		tv01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choice = 1;
				// p1 must be reassigned before doView1, which takes it for its request, because
				// it still holds flag 12 from the rights request or another tab's flag.
				p1 = new BasicNameValuePair("flag", "9");
				doView1();
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
		tv02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choice = 2;
				p1 = new BasicNameValuePair("flag", "7");
				doView1();
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
		tv03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choice = 3;
				p1 = new BasicNameValuePair("flag", "8");
				doView1();
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
		tv04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choice = 4;
				p1 = new BasicNameValuePair("flag", "10");
				doView1();
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
		// tv05 and tv06 change url instead of p1 and use doView, which sends no form pairs.
		tv05.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				url = "http://pc.quotes.example/app/jsonServ?version=1.0&code=100016&chan_id=10";
				choice = 5;
				doView();
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
		tv06.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				url = "http://pc.quotes.example/app/jsonServ?version=1.0&code=100015&chan_id=11";
				choice = 6;
				doView();
				tv06.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				tv02.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv03.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv01.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv05.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
				tv04.setTextColor(getActivity().getResources().getColor(
						R.color.dark));
			}
		});
	}

	/**
	 * Shows the dialog, then one thread makes two requests in turn: the rights request (code 1),
	 * then the list at url (code 2, or 4 on a parse error). It reads p1 and url when it runs, not
	 * when it is created.
	 */
	private void initeView() {
		pd.show();
		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				String json = HttpRequest.doPost(ServiceControler.getUrl(), p1,
						p2, p3);
				Entity news = new Entity();
				ResCodeEntity code;
				// With a null reply, news stays a bare Entity with no code, which the handler
				// treats as 100.
				if (json != null) {
					try {
						// Parses twice: first only the result code, then the full Entity only on
						// 200. E.g. a reply with code 700 sends an Entity carrying just "700". A
						// blank reply parses to null, so getResCode throws and the catch sets 100.
						type = new TypeToken<ResCodeEntity>() {
						}.getType();
						code = gson.fromJson(json, type);
						if (code.getResCode().equals("200")) {
							type = new TypeToken<Entity>() {
							}.getType();
							news = gson.fromJson(json, type);
						} else {
							news.setResCode(code.getResCode());
						}
					} catch (Exception e) {
						news.setResCode("100");
					}
				}
				message.obj = news;
				message.what = 1;
				handler.sendMessage(message);
				// A null or empty reply here posts nothing after code 1. The dialog is already
				// cancelled by then.
				String s = HttpRequest.doPost(url);
				// A null or blank list reply is skipped here, while doView and doView1 send code 4
				// for it.
				if (s != null && s.trim().length() > 0) {
					BJGuojiEntity guo;
					Type type = new TypeToken<BJGuojiEntity>() {
					}.getType();
					try {
						guo = gson.fromJson(s, type);
					} catch (Exception e) {
						Message m = new Message();
						m.what = 4;
						handler.sendMessage(m);
						return;
					}
					Message m = new Message();
					m.what = 2;
					m.obj = guo.getGuijinshulist();
					handler.sendMessage(m);
				}
			}
		}.start();
	}

	/**
	 * This fetches url and parses it according to choice: 6 gives the Waihui list and 4 gives
	 * Gongshang (code 3). Anything else gives the Guoji list. Both list cases post code 2, and a
	 * parse error or no reply posts code 4.
	 */
	private void doView() {
		pd.show();
		new Thread() {
			// Taken when the tab is tapped, so a later tap doesn't change this request.
			private String url = FragmentTrend.this.url;
			private int choice = FragmentTrend.this.choice;

			@Override
			public void run() {
				// Requests the URL alone, without p1 to p3.
				String json = HttpRequest.doPost(url);
				Message msg = new Message();
				// A blank reply is treated like no reply and sends code 4.
				if (json != null && json.trim().length() > 0) {
					if (choice == 6) {
						WaihuiEntity waihui;
						Type type = new TypeToken<WaihuiEntity>() {
						}.getType();
						try {
							waihui = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						msg.what = 2;
						msg.obj = waihui.getWaihuilist();
						handler.sendMessage(msg);
					} else if (choice == 4) {
						BJGongshangEntity gong;
						Type type = new TypeToken<BJGongshangEntity>() {
						}.getType();
						try {
							gong = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						msg.what = 3;
						msg.obj = gong;
						handler.sendMessage(msg);
					} else {
						BJGuojiEntity guo;
						Type type = new TypeToken<BJGuojiEntity>() {
						}.getType();
						try {
							guo = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						msg.what = 2;
						msg.obj = guo.getGuijinshulist();
						handler.sendMessage(msg);
					}
				} else {
					// The unused msg is reused for the failure code.
					msg.what = 4;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * This posts the form request (p1 to p3) to the service URL. choice 1 is parsed as GuojiEntity
	 * (code 5) and 4 as Gongshang (code 3). 6 and the rest are parsed as list entities (code 2),
	 * and a parse error or no reply posts code 4.
	 */
	private void doView1() {
		pd.show();
		new Thread() {
			// Taken when the tab is tapped, so a later tap doesn't change this request.
			private NameValuePair p1 = FragmentTrend.this.p1;
			private int choice = FragmentTrend.this.choice;

			@Override
			public void run() {
				// Posts this thread's copy of p1 together with the shared p2 and p3.
				String json = HttpRequest.doPost(ServiceControler.getUrl(), p1,
						p2, p3);
				if (json != null && json.trim().length() > 0) {
					if (choice == 6) {
						WaihuiEntity waihui;
						Type type = new TypeToken<WaihuiEntity>() {
						}.getType();
						try {
							waihui = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = waihui.getWaihuilist();
						handler.sendMessage(msg);
					} else if (choice == 4) {
						BJGongshangEntity gong;
						Type type = new TypeToken<BJGongshangEntity>() {
						}.getType();
						try {
							gong = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						Message msg = new Message();
						msg.what = 3;
						msg.obj = gong;
						handler.sendMessage(msg);
					} else if (choice == 1) {
						GuojiEntity guo;
						Type type = new TypeToken<GuojiEntity>() {
						}.getType();
						try {
							guo = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						Message msg = new Message();
						msg.what = 5;
						msg.obj = guo;
						handler.sendMessage(msg);
					} else {
						// Choices 2 and 3, and any other value that reaches this point, parse as
						// BJGuojiEntity.
						BJGuojiEntity guo;
						Type type = new TypeToken<BJGuojiEntity>() {
						}.getType();
						try {
							guo = gson.fromJson(json, type);
						} catch (Exception e) {
							Message m = new Message();
							m.what = 4;
							handler.sendMessage(m);
							return;
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = guo.getGuijinshulist();
						handler.sendMessage(msg);
					}
				} else {
					Message m = new Message();
					m.what = 4;
					handler.sendMessage(m);
				}
			}
		}.start();
	}

	/**
	 * Fetches the image list with the same p2 and p3 as the tabs, and sends code 6 on success or 4
	 * otherwise.
	 */
	private void doView2() {
		pd.show();
		new Thread() {
			@Override
			public void run() {
				// Flag 11 goes in this thread's own pair, so the tabs' shared p1 is left alone.
				NameValuePair p1 = new BasicNameValuePair("flag", "11");
				String json = HttpRequest.doPost(ServiceControler.getUrl(), p1,
						p2, p3);
				if (json != null && json.trim().length() > 0) {
					ImgEntity img;
					Type type = new TypeToken<ImgEntity>() {
					}.getType();
					try {
						img = gson.fromJson(json, type);
					} catch (Exception e) {
						Message m = new Message();
						m.what = 4;
						handler.sendMessage(m);
						return;
					}
					// The whole ImgEntity is sent, and the handler takes its list.
					Message msg = new Message();
					msg.what = 6;
					msg.obj = img;
					handler.sendMessage(msg);
				} else {
					Message m = new Message();
					m.what = 4;
					handler.sendMessage(m);
				}
			}
		}.start();
	}
}
