/*
 * Shows one column's article list: the first three articles of page one become a three-image
 * ViewPager carousel and the rest fill a ListView inside a scroll view. initeView posts the column
 * id, page number, flag and device id on a background thread, parses the JSON with Gson and passes
 * the result to handler as message 1. The same thread then checks for an app update and sends
 * message 2. All view changes happen in handler, and pagenum is the paging state shared by
 * refresh, scroll-to-bottom loading and failure rollback.
 */
package com.calrenor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calrenor.activity.DetailActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.InfoEntity;
import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.NewsAdapter;
import com.calrenor.adapter.ViewPageAdapter;
import com.calrenor.entity.NewsListViewEntity;
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.entity.ZXUpdateInfoEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.imagedownload.ImageDownloader;
import com.calrenor.update.UpdateTool;
import com.calrenor.update.UserVersionInfo;
import com.calrenor.util.ListHelper;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")
public class FragmentNews extends Fragment {

	private Button showMenuBtn, refresh;
	private ListView lv;

	private ViewPager vp;

	private ImageView img01, img02, img03;
	private ImageView[] imgs;
	/**
	 * Request parameters; only ipage changes between requests, and it is rebuilt from pagenum each
	 * time initeView runs.
	 */
	private NameValuePair lanmuid, ipage, ime, flag;
	private NewsListViewEntity news;
	/**
	 * The articles the ListView shows; on page one it holds the articles left after the carousel
	 * takes the first three, and later pages are appended to it.
	 */
	private ArrayList<NewsListViewListEntity> list;
	private NewsAdapter newsAdapter;
	private Gson gson;
	private Type type;
	private Message message;
	private ImageDownloader downloader;
	private Dialog dialog;
	/**
	 * One-based page to request next; refresh sets it to 1, reaching the bottom raises it, and a
	 * failed later page lowers it again.
	 */
	private int pagenum = 1;
	private Intent intent;
	private ScrollViewExtends scroll;
	private LinearLayout lay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, null);

		showMenuBtn = (Button) view.findViewById(R.id.news_show_menu_btn);
		refresh = (Button) view.findViewById(R.id.news_refresh_btn);
		lv = (ListView) view.findViewById(R.id.news_lv);
		vp = (ViewPager) view.findViewById(R.id.viewpager);
		img01 = (ImageView) view.findViewById(R.id.viewpager_img01);
		img02 = (ImageView) view.findViewById(R.id.viewpager_img02);
		img03 = (ImageView) view.findViewById(R.id.viewpager_img03);
		scroll = (ScrollViewExtends) view.findViewById(R.id.scroll);
		lay = (LinearLayout) view.findViewById(R.id.scroll_lay);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 权限問題
		UserInfos user = (UserInfos) getActivity().getApplicationContext();
		// Stays null if no column entry carries the matching Chinese name; if several match, the
		// last one wins.
		String userStr = null;
		ArrayList<InfoEntity> listInfo = user.getRight().getLanmuname();
		for (int i = 0; i < listInfo.size(); i++) {
			if (listInfo.get(i).getChi().equals("原创分析")) {
				userStr = listInfo.get(i).getEng();
			}
		}

		lanmuid = new BasicNameValuePair("lanmuid", userStr);
		flag = new BasicNameValuePair("flag", "3");
		ime = new BasicNameValuePair("ime",
				UserVersionInfo.getImei(getActivity()));
		gson = new Gson();
		downloader = new ImageDownloader(getActivity());
		imgs = new ImageView[3];
		// One intent is reused for every list and carousel click, so each click overwrites the
		// lanmuid and article extras before starting DetailActivity.
		intent = new Intent();
		intent.setClass(getActivity(), DetailActivity.class);
		dialog = CustomLoadingDialog
				.createLoadingDialog(getActivity());
		// Loads page one as soon as the parameters above are built; initeView needs lanmuid, flag,
		// ime, gson and dialog to exist first.
		initeView();
		showMenuBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showMenu();
			}
		});

		refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pagenum = 1;
				initeView();
			}
		});

		scroll.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Bottom is reached when the scroll offset covers the content height minus the
					// viewport, e.g. content 2000 and viewport 800 trigger at offset 1200 or more.
					int mLastY = scroll.getScrollY();
					if (mLastY >= lay.getHeight() - scroll.getHeight()) {
						// 加载更多条目
						pagenum++;
						initeView();
					}
				}
				// Returning false leaves the event to the scroll view, so normal scrolling still
				// works.
				return false;
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes list directly, which on page one no longer contains the three
				// carousel articles.
				intent.putExtra("lanmuid", list.get(position).getLanmu_id());
				intent.putExtra("article", list.get(position).getArticle_id());
				startActivity(intent);
			}
		});

	}

	private void initeView() {
		dialog.show();
		// Built on the calling thread before the worker starts, so the request carries the page
		// number current at this call.
		ipage = new BasicNameValuePair("currPage", pagenum + "");
		new Thread() {

			@Override
			public void run() {
				// 每个请求线程用自己的 message 和 type，刷新与翻页同时进行时互不覆盖
				Message message = new Message();
				// A null reply skips parsing, leaving news with a null result code, which handler
				// treats as "100".
				String json = HttpRequest.doPost(ServiceControler.getUrl(),
						lanmuid, ipage, flag, ime);
				NewsListViewEntity news = new NewsListViewEntity();
				ResCodeEntity code;
				if (json != null) {
					try {
						Type type = new TypeToken<ResCodeEntity>() {
						}.getType();
						// Parses the reply once only for its result code; the full article entity
						// is parsed only when that code is "200".
						code = gson.fromJson(json, type);
						if (code.getResCode().equals("200")) {
							type = new TypeToken<NewsListViewEntity>() {
							}.getType();
							news = gson.fromJson(json, type);
						} else {
							news.setResCode(code.getResCode());
						}
					} catch (Exception e) {
						// Any parse failure, including a missing result code, is reported as "100"
						// so handler shows the data error toast.
						news.setResCode("100");
					}
				}

				message.obj = news;
				message.what = 1;
				// The list result is sent before the update check, so a slow update request does
				// not delay the list.
				handler.sendMessage(message);

				// 更新检测
				NameValuePair soft = new BasicNameValuePair("software",
						UserVersionInfo.getVer());
				NameValuePair p = new BasicNameValuePair("code", "100019");
				String updatestr = HttpRequest.doPost(
						"http://m.example/app/jsonServ", p, soft);
				if (updatestr != null) {
					Type updatetype = new TypeToken<ZXUpdateInfoEntity>() {
					}.getType();
					ZXUpdateInfoEntity updateInfoEntity = null;
					try {
						updateInfoEntity = gson.fromJson(updatestr, updatetype);
					} catch (Exception e) {
						// 无法解析的更新信息不提示
					}
					// An update message is sent only when the reply parsed and carries an update
					// flag; doUp reads that flag without a null check.
					if (updateInfoEntity != null
							&& updateInfoEntity.getHasUpdateMessag() != null) {
						Message msg = new Message();
						msg.obj = updateInfoEntity;
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}

			}

		}.start();
	}

	/**
	 * Runs on the looper of the thread that built it, so all view work from the request thread
	 * happens here; what 1 is a list result, what 2 an update notice.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 页面已被切换走时不再处理返回结果
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				news = (NewsListViewEntity) msg.obj;
				String s = news.getResCode();
				if (s == null) {
					s = "100";// 没有返回数据时按数据访问异常处理
				}
				if (s.equalsIgnoreCase("200")) {
					// Pages after the first append to the existing list and adapter instead of
					// rebuilding the carousel.
					if (pagenum > 1) {
						list.addAll(news.getArticlelist());
						newsAdapter.notifyDataSetChanged();
						ListHelper.setListViewHeightBasedOnChildren(lv);
					} else {
						// 第一次请求
						try {
							list = news.getArticlelist();
							// Copied before the first three entries are removed below, so the
							// carousel clicks still open the first three articles.
							final ArrayList<NewsListViewListEntity> top = new ArrayList<NewsListViewListEntity>(
									list);
							imgs[0] = new ImageView(getActivity());
							imgs[1] = new ImageView(getActivity());
							imgs[2] = new ImageView(getActivity());
							String imgUrl = list.get(0).getTitle_img();
							// Inserts "1" before the last dot of the title image URL, e.g.
							// "a/b.jpg" becomes "a/b1.jpg"; a URL with no dot gives index -1 and
							// substring throws, landing in the catch.
							int index = imgUrl.lastIndexOf(".");
							imgUrl = imgUrl.substring(0, index) + "1"
									+ imgUrl.substring(index);
							downloader.download(imgUrl, imgs[0]);
							imgUrl = list.get(1).getTitle_img();
							index = imgUrl.lastIndexOf(".");
							imgUrl = imgUrl.substring(0, index) + "1"
									+ imgUrl.substring(index);
							downloader.download(imgUrl, imgs[1]);
							imgUrl = list.get(2).getTitle_img();
							index = imgUrl.lastIndexOf(".");
							imgUrl = imgUrl.substring(0, index) + "1"
									+ imgUrl.substring(index);
							downloader.download(imgUrl, imgs[2]);

							vp.setAdapter(new ViewPageAdapter(imgs));
							vp.setOnPageChangeListener(new ImagePageChangeListener());
							imgs[0].setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											intent.setClass(getActivity(),
													DetailActivity.class);
											intent.putExtra("lanmuid", top.get(0)
													.getLanmu_id());
											intent.putExtra("article", top
													.get(0).getArticle_id());
											startActivity(intent);

										}
									});
							imgs[1].setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											intent.setClass(getActivity(),
													DetailActivity.class);
											intent.putExtra("lanmuid", top.get(1)
													.getLanmu_id());
											intent.putExtra("article", top
													.get(1).getArticle_id());
											startActivity(intent);

										}
									});
							imgs[2].setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											intent.putExtra("lanmuid", top.get(2)
													.getLanmu_id());
											intent.putExtra("article", top
													.get(2).getArticle_id());
											startActivity(intent);

										}
									});
							vp.requestFocusFromTouch();
							// Removing index 0 three times drops the carousel articles, e.g. ten
							// articles leave seven in the ListView.
							list.remove(0);
							list.remove(0);
							list.remove(0);
							newsAdapter = new NewsAdapter(getActivity(), list);
							lv.setAdapter(newsAdapter);
							ListHelper.setListViewHeightBasedOnChildren(lv);
						} catch (Exception e) {
							// 前三条凑不齐轮播图时，全部文章仍在列表中显示
							newsAdapter = new NewsAdapter(getActivity(), list);
							lv.setAdapter(newsAdapter);
							ListHelper.setListViewHeightBasedOnChildren(lv);
						}
					}

				} else {
					if (pagenum > 1) {
						// E.g. a failed page 3 sets pagenum back to 2, so the next scroll to the
						// bottom requests page 3 again; page one is never lowered below 1.
						pagenum--;// 加载失败的页下次重新请求
					}
					if (s.equalsIgnoreCase("600")) {
						Toast.makeText(getActivity(), "登陆人数超员!",
								Toast.LENGTH_LONG).show();
					} else if (s.equalsIgnoreCase("700")) {
						Toast.makeText(getActivity(), "用户名或密码错误!",
								Toast.LENGTH_LONG).show();
					} else if (s.equalsIgnoreCase("100")) {
						Toast.makeText(getActivity(), "请求数据异常请稍后重试!",
								Toast.LENGTH_LONG).show();
					}

				}
				// Closes the loading dialog opened in initeView whether the request succeeded or
				// failed.
				dialog.cancel();
				break;

			// 更新
			case 2:

				ZXUpdateInfoEntity update = (ZXUpdateInfoEntity) msg.obj;
				doUp(update);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Highlights the indicator image for the shown carousel page in blue and resets the other two;
	 * positions outside 0 to 2 change nothing.
	 */
	class ImagePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				img01.setBackgroundColor(getActivity().getResources().getColor(
						R.color.blue));
				img02.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				img03.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				break;
			case 1:
				img01.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				img02.setBackgroundColor(getActivity().getResources().getColor(
						R.color.blue));
				img03.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				break;
			case 2:
				img01.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				img02.setBackgroundColor(getActivity().getResources().getColor(
						R.color.mainpagecolor));
				img03.setBackgroundColor(getActivity().getResources().getColor(
						R.color.blue));
				break;

			default:
				break;
			}
		}

	}

	private SharedPreferences prefs = null;

	/**
	 * Flag "0" does nothing, "1" offers the new version at most once an hour, "2" starts
	 * UpdateTool's direct update without throttling, and other values are ignored.
	 */
	public void doUp(ZXUpdateInfoEntity ue) {

		if (!ue.getHasUpdateMessag().equalsIgnoreCase("0")) {
			if (ue.getHasUpdateMessag().equalsIgnoreCase("1")) {

				prefs = getActivity().getPreferences(Activity.MODE_PRIVATE);
				// With no stored time the default is two days ago, so the first "1" notice always
				// passes the one-hour check below.
				long lastUpdateTime = prefs.getLong("lastUpdateTime",
						(System.currentTimeMillis() - 2 * 24 * 3600 * 1000));
				// 判断上次新版本提示时间，与当前时间间隔，超过一小时提示
				if ((lastUpdateTime + 3600 * 1000) < System
						.currentTimeMillis()) {
					lastUpdateTime = System.currentTimeMillis();
					SharedPreferences.Editor editor = getActivity()
							.getPreferences(Activity.MODE_PRIVATE).edit();
					// The time is stored before UpdateTool runs, so the hour counts from when the
					// prompt was shown.
					editor.putLong("lastUpdateTime", lastUpdateTime);
					editor.commit();
					UpdateTool up = new UpdateTool(getActivity(), handler, ue);
					up.doNewVersionUpdate();
				}
			} else if (ue.getHasUpdateMessag().equalsIgnoreCase("2")) {
				// 直接更新
				UpdateTool up = new UpdateTool(getActivity(), handler, ue);
				up.doVersionUpdate();
			}
		}
	}

}
