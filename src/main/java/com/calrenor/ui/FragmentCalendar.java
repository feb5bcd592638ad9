/*
 * Shows a list fetched from the server for one day and one of three tabs, and lets the user step
 * the day back or forward. onActivityCreated sets today's date and the fixed request pairs, shows
 * the loading dialog and makes the first call to initeView. Each refresh, tab tap or day step
 * calls initeView again, which writes the date to tv and starts a thread that posts the request.
 * That thread parses the JSON with Gson and passes the result to handler, which fills the list on
 * the main thread. Tabs 1 and 2 parse to CalendarSsEntity, tab 3 to CalendarSjEntity.
 */
package com.calrenor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.adapter.CalendarSjAdapter;
import com.calrenor.adapter.CalendarSsAdapter;
import com.calrenor.entity.CalendarSjEntity;
import com.calrenor.entity.CalendarSsEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentCalendar extends Fragment {

	private Button showMenuBtn;
	private Button refreshBtn;
	private LinearLayout lay01;
	private LinearLayout lay02;
	private ListView lv;
	private TextView tv;
	private Dialog dialog;
	/**
	 * Only p1 and p5 are read by requests; they are set once in onActivityCreated and shared by
	 * every thread.
	 */
	private NameValuePair p1;
	private NameValuePair p2;
	private NameValuePair p3;
	private NameValuePair p4;
	private NameValuePair p5;
	/**
	 * Rebuilt on each initeView call as year-month-day, with month and day not zero-padded.
	 */
	private StringBuffer times;
	private Gson gson;
	private Type type;
	/**
	 * Selected tab, 1 to 3; each request thread copies it when created.
	 */
	private int choice;
	private TextView tv01;
	private TextView tv02;
	private TextView tv03;
	private Button btn01;
	private Button btn02;
	/**
	 * month is kept 1-based, unlike Calendar.MONTH.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. Code 1 shows a
	 * CalendarSsEntity under lay01, 2 a CalendarSjEntity under lay02, 3 a failed request. Any
	 * other code, or a reply after the page was left, does nothing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				lay01.setVisibility(View.VISIBLE);
				lay02.setVisibility(View.GONE);
				CalendarSsEntity entity = (CalendarSsEntity) msg.obj;
				lv.setAdapter(new CalendarSsAdapter(getActivity(), entity
						.getCaijingjiaqilist()));
				// The dialog is shown only once, in onActivityCreated, so later replies usually
				// find it already closed.
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				break;
			case 2:
				lay01.setVisibility(View.GONE);
				lay02.setVisibility(View.VISIBLE);
				CalendarSjEntity entity1 = (CalendarSjEntity) msg.obj;
				lv.setAdapter(new CalendarSjAdapter(getActivity(), entity1
						.getCaijingshujulist()));
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				break;
			case 3:
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				Toast.makeText(getActivity(), "网络请求出错请稍后重试！",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout parameters on the root of page_calendar are not applied.
		View v = inflater.inflate(R.layout.page_calendar, null);
		showMenuBtn = (Button) v.findViewById(R.id.calendar_showmenu_btn);
		refreshBtn = (Button) v.findViewById(R.id.calendar_refresh_btn);
		lay01 = (LinearLayout) v.findViewById(R.id.calendar_jiaqi);
		lay02 = (LinearLayout) v.findViewById(R.id.calendar_shijian);
		lv = (ListView) v.findViewById(R.id.calendar_lv);
		tv = (TextView) v.findViewById(R.id.calendar_times);
		tv01 = (TextView) v.findViewById(R.id.calendar_one);
		tv02 = (TextView) v.findViewById(R.id.calendar_two);
		tv03 = (TextView) v.findViewById(R.id.calendar_three);
		btn01 = (Button) v.findViewById(R.id.calendar_before);
		btn02 = (Button) v.findViewById(R.id.calendar_next);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		p1 = new BasicNameValuePair("version", "1.0");
		p5 = new BasicNameValuePair("chan_id", "10");
		dialog = CustomLoadingDialog
				.createLoadingDialog(getActivity());
		// choice and the date must be set before initeView, which reads both, and the dialog must
		// be showing so the first reply can close it.
		choice = 1;
		getTime();
		dialog.show();
		initeView();
		showMenuBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showMenu();
			}
		});
		refreshBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the request for the current day and tab without showing the dialog
				// again.
				initeView();
			}
		});
		tv01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// choice is set before initeView so the new thread copies the tapped tab.
				choice = 1;
				tv01.setTextColor(getResources().getColor(R.color.slightblue));
				tv02.setTextColor(getResources().getColor(R.color.dark));
				tv03.setTextColor(getResources().getColor(R.color.dark));
				initeView();
			}
		});
		tv02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv01.setTextColor(getResources().getColor(R.color.dark));
				tv02.setTextColor(getResources().getColor(R.color.slightblue));
				tv03.setTextColor(getResources().getColor(R.color.dark));
				choice = 2;
				initeView();
			}
		});
		tv03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv01.setTextColor(getResources().getColor(R.color.dark));
				tv02.setTextColor(getResources().getColor(R.color.dark));
				tv03.setTextColor(getResources().getColor(R.color.slightblue));
				choice = 3;
				initeView();
			}
		});
		btn01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The day moves before initeView so the request and tv use the new date.
				moveDay(-1);
				initeView();
			}
		});
		btn02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveDay(1);
				initeView();
			}
		});
	}

	private void initeView() {
		times = new StringBuffer();
		times.append(year);
		times.append("-");
		times.append(month);
		times.append("-");
		times.append(day);
		tv.setText(times);
		new Thread() {
			// The day and the tab are taken when the thread is made, so a later initeView call
			// doesn't change this request.
			private String date = times.toString();
			private int choice = FragmentCalendar.this.choice;

			@Override
			public void run() {
				// The range spans the whole day, from one second past midnight.
				String sTime = date + " 00:00:01";
				String eTime = date + " 23:59:59";
				NameValuePair p2 = new BasicNameValuePair("starttime", sTime);
				NameValuePair p3 = new BasicNameValuePair("endtime", eTime);
				NameValuePair p4;
				// Each thread replaces the shared gson field before using it.
				gson = new Gson();
				Message msg = new Message();
				try {
					if (choice == 1) {
						p4 = new BasicNameValuePair("code", "100010");
						String json = HttpRequest.doPost(
								ServiceControler.getOldUrl(), p1, p2, p3, p4,
								p5);
						// When doPost returns null, Log.i throws on the null message, so this tab
						// reaches code 3 through the catch instead of the check below.
						Log.i("json", json);
						Type type = new TypeToken<CalendarSsEntity>() {
						}.getType();
						CalendarSsEntity entity = gson.fromJson(json, type);
						// A null or empty reply parses to null, which counts as a failure.
						msg.what = entity == null ? 3 : 1;
						msg.obj = entity;
					} else if (choice == 2) {
						// Tab 2 sends its own code but parses the reply as CalendarSsEntity and
						// posts code 1, so it is shown like tab 1 under lay01 with
						// CalendarSsAdapter.
						p4 = new BasicNameValuePair("code", "100009");
						String json = HttpRequest.doPost(
								ServiceControler.getOldUrl(), p1, p2, p3, p4,
								p5);
						Log.i("json", json);
						Type type = new TypeToken<CalendarSsEntity>() {
						}.getType();
						CalendarSsEntity entity = gson.fromJson(json, type);
						msg.what = entity == null ? 3 : 1;
						msg.obj = entity;
					} else if (choice == 3) {
						p4 = new BasicNameValuePair("code", "100008");
						String json = HttpRequest.doPost(
								ServiceControler.getOldUrl(), p1, p2, p3, p4,
								p5);
						// Tab 3 skips logging, so a null reply parses to null and takes the code 3
						// branch below.
						Type type = new TypeToken<CalendarSjEntity>() {
						}.getType();
						CalendarSjEntity entity = gson.fromJson(json, type);
						msg.what = entity == null ? 3 : 2;
						msg.obj = entity;
					}
					// Sent from this worker thread; handler runs the message on the main thread.
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Any failure, including a Gson parse error, reports code 3, and the toast is
					// shown.
					msg.what = 3;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	private void moveDay(int n) {
		Calendar c = Calendar.getInstance();
		// Calendar months are 0-based, hence month - 1, and the lenient Calendar rolls an
		// out-of-range day over. With month 3, day 1 and n = -1, set receives day 0 of month index
		// 2, which becomes the last day of month 2. With month 12, day 31 and n = 1, it rolls into
		// month 1 of the next year.
		c.set(year, month - 1, day + n);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Reads today's date from the default calendar, converting the month to 1-based.
	 */
	private void getTime() {
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
	}
}
