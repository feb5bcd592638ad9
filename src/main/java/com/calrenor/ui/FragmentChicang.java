/*
 * Shows one of two panels picked by five header tabs. The first two tabs load a list and an image
 * into lay01, and the last three load one record of twenty values into lay02. Each tab recolours
 * the headers, resets pagenum to 1 and calls initeView or doView. Both show loadingDialog, POST
 * the shared NameValuePair fields to ServiceControler.getOldUrl() on a new thread and parse the
 * reply with Gson. Results reach the views only as Messages to handler, and the what code picks
 * the update. onCreateView must run before onActivityCreated, which builds the pairs and the
 * dialog the loaders use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.adapter.ETFAdapter;
import com.calrenor.entity.ETFEntity;
import com.calrenor.entity.ETFListEntity;
import com.calrenor.entity.ZiJinLiuEntity;
import com.calrenor.entity.ZiJinliuListEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.imagedownload.ImageDownloader;
import com.calrenor.util.ListHelper;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentChicang extends Fragment
{

	/**
	 * time and tv01 to tv20 are written only by handler cases 4 and 5; tv_title01 to tv_title05
	 * are the tab headers, where the active one is coloured slightblue and the rest dark.
	 */
	private TextView time, tv01, tv02, tv03, tv04, tv05, tv06, tv07, tv08,
			tv09, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19,
			tv20, tv_title01, tv_title02, tv_title03, tv_title04, tv_title05;
	private Button showMenuBtn;
	private ListView lv;
	private Dialog loadingDialog;
	private LinearLayout lay01, lay02;
	/**
	 * Sent as currPage by both loaders; every tab click sets it back to 1 before loading.
	 */
	private int pagenum = 1;
	/**
	 * Sent as columnValue by doView; the third, fourth and fifth tabs set it to 1, 2 and 5, and
	 * the first two tabs leave it unchanged.
	 */
	private int columnValue = 0;
	private ETFAdapter adapter;
	/**
	 * Holds the list from the last message 1 and backs the adapter built from it.
	 */
	private ArrayList<ETFListEntity> etfList;
	private ImageView etfImg;
	/**
	 * Request parameters shared by both loaders: versionPair is set once, lanmuPair is replaced by
	 * the first two tabs, and the worker threads rebuild the others just before each POST from the
	 * current pagenum and columnValue.
	 */
	private NameValuePair versionPair, codePair, currPagePair, lanmuPair,
			tableNamePair, columnNamePair, columnValuePair, rowCountPair;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{

		// Every view looked up here must exist, because onActivityCreated and handler use these
		// fields without null checks.
		final View view = inflater.inflate(R.layout.page_chicang, null);
		tv_title01 = (TextView) view.findViewById(R.id.chicang_tv01);
		tv_title02 = (TextView) view.findViewById(R.id.chicang_tv02);
		tv_title03 = (TextView) view.findViewById(R.id.chicang_tv03);
		tv_title04 = (TextView) view.findViewById(R.id.chicang_tv04);
		tv_title05 = (TextView) view.findViewById(R.id.chicang_tv05);
		time = (TextView) view.findViewById(R.id.chicang_time);
		tv01 = (TextView) view.findViewById(R.id.etf_tv01);

		tv02 = (TextView) view.findViewById(R.id.etf_tv02);
		tv03 = (TextView) view.findViewById(R.id.etf_tv03);
		tv04 = (TextView) view.findViewById(R.id.etf_tv04);
		tv05 = (TextView) view.findViewById(R.id.etf_tv05);
		tv06 = (TextView) view.findViewById(R.id.etf_tv06);
		tv07 = (TextView) view.findViewById(R.id.etf_tv07);
		tv08 = (TextView) view.findViewById(R.id.etf_tv08);
		tv09 = (TextView) view.findViewById(R.id.etf_tv09);
		tv10 = (TextView) view.findViewById(R.id.etf_tv10);
		tv11 = (TextView) view.findViewById(R.id.etf_tv11);
		tv12 = (TextView) view.findViewById(R.id.etf_tv12);
		tv13 = (TextView) view.findViewById(R.id.etf_tv13);
		tv14 = (TextView) view.findViewById(R.id.etf_tv14);
		tv15 = (TextView) view.findViewById(R.id.etf_tv15);
		tv16 = (TextView) view.findViewById(R.id.etf_tv16);
		tv17 = (TextView) view.findViewById(R.id.etf_tv17);
		tv18 = (TextView) view.findViewById(R.id.etf_tv18);
		tv19 = (TextView) view.findViewById(R.id.etf_tv19);
		tv20 = (TextView) view.findViewById(R.id.etf_tv20);
		etfImg = (ImageView) view.findViewById(R.id.etf_img);
		lv = (ListView) view.findViewById(R.id.etf_lv);
		lay01 = (LinearLayout) view.findViewById(R.id.chicang_lay01);
		lay02 = (LinearLayout) view.findViewById(R.id.chicang_lay02);
		showMenuBtn = (Button) view.findViewById(R.id.chicang_showmenu);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		versionPair = new BasicNameValuePair("version", "1.0");
		codePair = new BasicNameValuePair("code", "100018");
		// Built with pagenum 1 here, but each loader thread replaces currPagePair before its POST,
		// so this instance is not the one sent.
		currPagePair = new BasicNameValuePair("currPage", pagenum + "");
		lanmuPair = new BasicNameValuePair("lanmuid", "30");
		tableNamePair = new BasicNameValuePair("tableName", "cftc_cc");

		// Created before the first initeView call, which shows it at once; handler cancels it in
		// cases 1, 3, 4, 5 and 6.
		loadingDialog = CustomLoadingDialog
				.createLoadingDialog(getActivity());
		// Starts on the first tab: the list panel is visible and the record panel hidden, matching
		// the lanmuid 30 set above.
		lay02.setVisibility(View.GONE);

		// First load, run once when the activity is ready; later loads come only from tab clicks.
		initeView();

		// tab头部点击事件
		tv_title01.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				lay01.setVisibility(View.VISIBLE);
				lay02.setVisibility(View.GONE);
				tv_title01.setTextColor(getResources().getColor(
						R.color.slightblue));
				tv_title02.setTextColor(getResources().getColor(R.color.dark));
				tv_title03.setTextColor(getResources().getColor(R.color.dark));
				tv_title04.setTextColor(getResources().getColor(R.color.dark));
				tv_title05.setTextColor(getResources().getColor(R.color.dark));
				// Each list tab swaps lanmuPair before loading; the second tab below uses 31 in
				// place of 30 and otherwise mirrors this one.
				lanmuPair = new BasicNameValuePair("lanmuid", "30");
				pagenum = 1;
				initeView();
			}
		});

		tv_title02.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				lay01.setVisibility(View.VISIBLE);
				lay02.setVisibility(View.GONE);
				tv_title02.setTextColor(getResources().getColor(
						R.color.slightblue));
				tv_title01.setTextColor(getResources().getColor(R.color.dark));
				tv_title03.setTextColor(getResources().getColor(R.color.dark));
				tv_title04.setTextColor(getResources().getColor(R.color.dark));
				tv_title05.setTextColor(getResources().getColor(R.color.dark));
				lanmuPair = new BasicNameValuePair("lanmuid", "31");
				pagenum = 1;
				initeView();
			}
		});

		tv_title03.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				lay01.setVisibility(View.GONE);
				lay02.setVisibility(View.VISIBLE);
				tv_title03.setTextColor(getResources().getColor(
						R.color.slightblue));
				tv_title02.setTextColor(getResources().getColor(R.color.dark));
				tv_title01.setTextColor(getResources().getColor(R.color.dark));
				tv_title04.setTextColor(getResources().getColor(R.color.dark));
				tv_title05.setTextColor(getResources().getColor(R.color.dark));
				pagenum = 1;
				// For example, tapping this tab sends currPage=1, columnName=zhon, columnValue=1
				// and rowCount=1 with code 100024.
				columnValue = 1;
				doView();
			}
		});
		tv_title04.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				lay01.setVisibility(View.GONE);
				lay02.setVisibility(View.VISIBLE);
				tv_title04.setTextColor(getResources().getColor(
						R.color.slightblue));
				tv_title02.setTextColor(getResources().getColor(R.color.dark));
				tv_title03.setTextColor(getResources().getColor(R.color.dark));
				tv_title01.setTextColor(getResources().getColor(R.color.dark));
				tv_title05.setTextColor(getResources().getColor(R.color.dark));
				pagenum = 1;
				columnValue = 2;
				doView();
			}
		});
		tv_title05.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				lay01.setVisibility(View.GONE);
				lay02.setVisibility(View.VISIBLE);
				tv_title05.setTextColor(getResources().getColor(
						R.color.slightblue));
				tv_title02.setTextColor(getResources().getColor(R.color.dark));
				tv_title03.setTextColor(getResources().getColor(R.color.dark));
				tv_title04.setTextColor(getResources().getColor(R.color.dark));
				tv_title01.setTextColor(getResources().getColor(R.color.dark));
				pagenum = 1;
				columnValue = 5;
				doView();
			}
		});
		// 显示菜单
		showMenuBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				((MainActivity) getActivity()).showMenu();
			}
		});
	}

	/**
	 * 加载ETF界面
	 */
	public void initeView()
	{

		// Shown on the UI thread before the worker starts; each normal path of the worker ends by
		// posting message 1 or 3, and both of these cancel it.
		loadingDialog.show();
		new Thread()
		{
			@Override
			public void run()
			{

				// Rebuilt every time because doView overwrites the same field with 100024; without
				// this step, a list request made after a record tab could go out with the record
				// code.
				codePair = new BasicNameValuePair("code", "100018");
				currPagePair = new BasicNameValuePair("currPage", pagenum + "");

				// lanmuPair reflects the last list tab tapped; the table and column pairs are not
				// sent with this request.
				String data = HttpRequest.doPost(ServiceControler.getOldUrl(),
						versionPair, codePair, currPagePair, lanmuPair);

				if (data != null)
				{
					try
					{
						Gson gson = new Gson();
						Type type = new TypeToken<ETFEntity>()
						{
						}.getType();

						ETFEntity etfEntity = gson.fromJson(data, type);

						Message msg = new Message();
						// Message 1 carries the whole list for the adapter and is sent even when
						// the list is empty, so the dialog still closes.
						msg.obj = etfEntity.getHuangjinetflist();
						msg.what = 1;
						handler.sendMessage(msg);
						// Only a non-empty list yields message 2, and its image URL comes from the
						// first entry alone.
						if (etfEntity.getHuangjinetflist().size() > 0)
						{
							Message message = new Message();
							message.obj = etfEntity.getHuangjinetflist().get(0)
									.getImgurl();
							message.what = 2;
							handler.sendMessage(message);
						}
					}
					catch (final Exception e)
					{
						// 返回内容为空、无法解析或缺少列表时按请求失败处理
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
				else
				{
					// what 3 means a failed request: the dialog closes and a toast is shown.
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 加载资金流页面
	 */
	public void doView()
	{

		loadingDialog.show();
		new Thread()
		{
			@Override
			public void run()
			{
				// codePair switches to 100024, and columnValuePair takes the current columnValue,
				// so after tapping the fourth tab the request sends columnValue=2.
				codePair = new BasicNameValuePair("code", "100024");
				currPagePair = new BasicNameValuePair("currPage", pagenum + "");
				tableNamePair = new BasicNameValuePair("tableName", "cftc_cc");
				columnNamePair = new BasicNameValuePair("columnName", "zhon");
				columnValuePair = new BasicNameValuePair("columnValue",
						columnValue + "");
				rowCountPair = new BasicNameValuePair("rowCount", "1");
				String data = HttpRequest.doPost(ServiceControler.getOldUrl(),
						versionPair, codePair, currPagePair, tableNamePair,
						columnNamePair, columnValuePair, rowCountPair);
				if (data != null)
				{
					try
					{
						Gson gson = new Gson();
						Type type = new TypeToken<ZiJinLiuEntity>()
						{
						}.getType();
						ZiJinLiuEntity zijin = gson.fromJson(data, type);

						// Only the first element of the returned list is used; an empty list posts
						// 5, which blanks every field so values from a previous tab are not left
						// on screen.
						if (zijin.getCftc_cc().size() > 0)
						{
							Message msg = new Message();
							msg.obj = zijin.getCftc_cc().get(0);
							msg.what = 4;
							handler.sendMessage(msg);
						}
						else
						{
							Message msg = new Message();
							msg.what = 5;
							handler.sendMessage(msg);
						}
					}
					catch (final Exception e)
					{
						// 返回内容为空、无法解析或缺少列表时按请求失败处理
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
				else
				{
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 更新UI的Handler
	 */
	Handler handler = new Handler()
	{
		// A Handler made with no Looper argument handles messages on the thread that created it,
		// so these view and dialog updates run there and not on the worker threads; msg.what
		// selects the update.
		public void handleMessage(final Message msg)
		{
			// 页面已被切换走时不再处理返回结果
			if (getActivity() == null)
			{
				return;
			}
			switch (msg.what)
			{
			case 1:
				loadingDialog.cancel();
				// The cast holds because initeView puts getHuangjinetflist() in msg.obj; a new
				// adapter is built for each load, and ListHelper is applied after setAdapter so it
				// sees the new rows.
				etfList = (ArrayList<ETFListEntity>) msg.obj;
				adapter = new ETFAdapter(getActivity(), etfList);
				lv.setAdapter(adapter);
				ListHelper.setListViewHeightBasedOnChildren(lv);
				break;
			case 2:
				String url = (String) msg.obj;
				// 加上时间戳
				url += "?id=" + new Date().getTime();
				// 显示图片
				final ImageDownloader imageDownloader = new ImageDownloader(
						getActivity());
				imageDownloader.download(url, etfImg);
				break;
			case 3:
				loadingDialog.cancel();
				Toast.makeText(getActivity(), "网络请求失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				ZiJinliuListEntity entity = (ZiJinliuListEntity) msg.obj;
				// Fills tv01 to tv20 in count then change pairs from one record; the + "" turns
				// each getter result into text, so any null value shows as the word null.
				time.setText(entity.getDate() + "");
				tv01.setText(entity.getStd_count() + "");
				tv02.setText(entity.getStd_change() + "");
				tv03.setText(entity.getStk_count() + "");
				tv04.setText(entity.getStk_change() + "");
				tv05.setText(entity.getStt_count() + "");
				tv06.setText(entity.getStt_change() + "");
				tv07.setText(entity.getSsd_count() + "");
				tv08.setText(entity.getSsd_change() + "");
				tv09.setText(entity.getSsk_count() + "");
				tv10.setText(entity.getSsk_change() + "");
				tv11.setText(entity.getSzd_count() + "");
				tv12.setText(entity.getSzd_change() + "");
				tv13.setText(entity.getSzk_count() + "");
				tv14.setText(entity.getSzk_change() + "");
				tv15.setText(entity.getSqd_count() + "");
				tv16.setText(entity.getSqd_change() + "");
				tv17.setText(entity.getSqk_count() + "");
				tv18.setText(entity.getSqk_change() + "");
				tv19.setText(entity.getWpchy_zong() + "");
				tv20.setText(entity.getWpchy_zongchange() + "");
				// Cancelled only after all twenty fields are written.
				loadingDialog.cancel();
				break;
			case 5:
				// Clears the date and all twenty values when the reply held no record.
				time.setText("");
				tv01.setText("");
				tv02.setText("");
				tv03.setText("");
				tv04.setText("");
				tv05.setText("");
				tv06.setText("");
				tv07.setText("");
				tv08.setText("");
				tv09.setText("");
				tv10.setText("");
				tv11.setText("");
				tv12.setText("");
				tv13.setText("");
				tv14.setText("");
				tv15.setText("");
				tv16.setText("");
				tv17.setText("");
				tv18.setText("");
				tv19.setText("");
				tv20.setText("");
				loadingDialog.cancel();
				break;
			case 6:
				loadingDialog.cancel();
				break;
			default:
				break;
			}
		}
	};
}
