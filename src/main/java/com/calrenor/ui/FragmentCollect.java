/*
 * Lists the articles saved in the local database and opens the detail screen for the one tapped.
 * initeView reads the records through DBUtil.getRece on the calling thread and copies each into a
 * NewsListViewListEntity. It then posts the list to handler, which installs a new NewsAdapter and
 * keeps the list in news for click lookups. Loading runs on every onResume and on the refresh
 * button, so the list shows records saved while the fragment was hidden.
 */
package com.calrenor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.DetailActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.adapter.NewsAdapter;
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.sqlutil.DBUtil;
import com.calrenor.sqlutil.ReceBean;

import java.util.ArrayList;

public class FragmentCollect extends Fragment
{
	private Button showMenuBtn, refreshBtn;
	private ListView lv;
	private TextView tv;
	private DBUtil tool;
	private ArrayList<ReceBean> list;
	/**
	 * The same list the current adapter shows, so a click position indexes it directly; it starts
	 * empty in onCreateView, so it is non-null before the first load.
	 */
	private ArrayList<NewsListViewListEntity> news;
	private NewsListViewListEntity entity;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_rank, null);
		showMenuBtn = (Button) view.findViewById(R.id.rank_show_menu_btn);
		refreshBtn = (Button) view.findViewById(R.id.rank_refresh_btn);
		lv = (ListView) view.findViewById(R.id.rank_lv);
		tv = (TextView) view.findViewById(R.id.rank_title);

		news = new ArrayList<NewsListViewListEntity>();
		tv.setText("我的收藏");
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		showMenuBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				((MainActivity) getActivity()).showMenu();
			}
		});

		// 刷新按钮
		refreshBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				initeView();
			}
		});

		// 点击条目跳转到详情页
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id)
			{
				final Intent intent = new Intent();
				intent.setClass(getActivity(), DetailActivity.class);
				// Both extras come from the tapped row's entity, which holds the stored lanmuid
				// and article id.
				intent.putExtra("lanmuid", news.get(position).getLanmu_id());
				intent.putExtra("article", news.get(position).getArticle_id());
				startActivity(intent);
			}
		});
	}

	/**
	 * 获得新闻数据如id，时间等
	 */
	private void initeView()
	{
		// Runs on the UI thread, and a new DBUtil is created for each load.
		tool = new DBUtil(getActivity());
		final ArrayList<NewsListViewListEntity> collect = new ArrayList<NewsListViewListEntity>();
		list = tool.getRece();

		final Message msg = new Message();
		if (list.size() > 0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				// A new entity for each record, so the list holds distinct objects even though the
				// field is reused; fields the stored record lacks are set to empty strings.
				entity = new NewsListViewListEntity();
				entity.setArticle_id(list.get(i).getArticle_id());
				entity.setLanmu_id(list.get(i).getLanmuid());
				entity.setTitle(list.get(i).getTitle());
				entity.setChannelid("");
				entity.setContent(list.get(i).getContent());
				entity.setOutlink("");
				entity.setSummary("");
				entity.setTitle_img("");
				entity.setUpdateTime(list.get(i).getTime());
				collect.add(entity);
			}
			// Posting instead of setting the adapter here moves the update to the handler's next
			// turn on the message queue.
			msg.what = 1;
			msg.obj = collect;
			handler.sendMessage(msg);
		}
		else
		{
			// With no saved articles the empty list replaces the adapter, and a toast is shown.
			msg.what = 2;
			msg.obj = collect;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 更新界面的Handler
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			if (msg.what == 1)
			{
				// Replacing news together with the adapter keeps click positions aligned with the
				// rows shown.
				news = (ArrayList<NewsListViewListEntity>) msg.obj;
				lv.setAdapter(new NewsAdapter(getActivity(), news));
			}
			else if (msg.what == 2)
			{
				news = (ArrayList<NewsListViewListEntity>) msg.obj;
				lv.setAdapter(new NewsAdapter(getActivity(), news));
				Toast.makeText(getActivity(), "还未收藏任何文章！", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading here also covers the first display, because onActivityCreated only wires the
		// listeners.
		initeView();
	}

}
