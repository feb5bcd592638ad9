/*
 * Shows a paged article list loaded from ServiceControler.getOldUrl(), using a fixed set of
 * request parameters where only the page number changes. Setup, the refresh button and reaching
 * the bottom of the list all call initeView, which shows the loading dialog and runs the request
 * on a background thread. That thread reports through handler: what=1 carries a parsed entity, and
 * what=2 means there was no response or the body could not be parsed. The handler appends to the
 * list or replaces it, depending on the shared pagenum field.
 */
package com.calrenor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.calrenor.activity.DetailActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.adapter.NewsAdapter;
import com.calrenor.entity.NewsListViewEntity;
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentRank extends Fragment {
	private ListView lv;//信息列表
	private Button showMenuBtn, refreshBtn;//按钮 
	private ArrayList<NewsListViewListEntity> list;//ListView支持的集合
	private NewsListViewEntity news = null;//临时存储接口返回的数据
	private NewsAdapter adapter;	
	private Intent intent;//页面跳转
	private Dialog dialog;//loading提示条
	private NameValuePair pagenums,contentLength,biaoTiLength,contentFlag,zhaiyaoLength,version,code;//传递到接口的参数
	private Message message;
	/**
	 * Shared by every request thread; it is set once in onActivityCreated, before the first load
	 * reads it.
	 */
	private Type type;//String转对象所需要的变量
	private Gson gson;//gson
	/**
	 * 1-based; it starts at 1 so the first response replaces the list rather than appending to it.
	 */
	private int pagenum = 1;//分页变量记录
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{		
		View view = inflater.inflate(R.layout.fragment_rank, null);
		showMenuBtn = (Button) view.findViewById(R.id.rank_show_menu_btn);
		refreshBtn = (Button) view.findViewById(R.id.rank_refresh_btn);
		lv = (ListView) view.findViewById(R.id.rank_lv);
		return view;
	}
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);			
		gson = new Gson();
		type = new TypeToken<NewsListViewEntity>(){}.getType();
		intent = new Intent();
		intent.setClass(getActivity(), DetailActivity.class);	
		//创建loading对话框
		dialog = CustomLoadingDialog.createLoadingDialog(getActivity());
		//传递到接口的参数
		biaoTiLength= new BasicNameValuePair("biaoTiLength","50");
		contentFlag= new BasicNameValuePair("contentFlag","true");
		zhaiyaoLength= new BasicNameValuePair("zhaiyaoLength","20");
		version= new BasicNameValuePair("version","1.0");
		code= new BasicNameValuePair("code","100006");
		// Every parameter except the page is created once here and reused by each request, so
		// changing one affects every later load.
		contentLength= new BasicNameValuePair("contentLength","0");
		//接口和UI初始化
		initeView();		
		showMenuBtn.setOnClickListener(new View.OnClickListener() 
		{@Override
		public void onClick(View v) 
		{((MainActivity) getActivity()).showMenu();}});
		// Refresh resets to page 1 so the handler builds a new adapter instead of appending.
		refreshBtn.setOnClickListener(new View.OnClickListener() 
		{@Override
		public void onClick(View v) 
		{pagenum = 1;initeView();}});
		//加载分页的监听,当显示到最后一条数据时向服务器发起请求
        lv.setOnScrollListener(new AbsListView.OnScrollListener() 
        {
           // Set when the last row scrolls into view and cleared once a load starts, so each stop
           // at the bottom fetches just one more page.
           boolean  isLastrow=false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            {
                if(isLastrow && 
                        scrollState ==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                	pagenum++;
                	initeView();
                    isLastrow = false;
               }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
            {
                // Example: 20 rows with first visible 12 and 8 visible gives 12+8 = 20, which
                // marks the end; an empty list never does.
                if(firstVisibleItem+visibleItemCount==totalItemCount&&totalItemCount>0)
                {
                    isLastrow=true;
                }
            }
        });
        lv.setOnItemClickListener(new ListView.OnItemClickListener()
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				// list is the same instance the adapter holds, so position maps straight onto it.
				intent.putExtra("lanmuid", list.get(position).getLanmu_id());//跳转到详细页面所需参数lanmuid
				intent.putExtra("article", list.get(position).getArticle_id());//跳转到详细页面所需参数 article
				startActivity(intent);
			}});
	}
private void initeView() 
{
	dialog.show();// 显示进度框
	// The page goes to the server under the name ipage, and its value is rebuilt from pagenum on
	// every call.
	pagenums = new BasicNameValuePair("ipage", pagenum + "");	
	 new Thread()
		{@Override
	public void run() 
	{
		 Message message=new Message();//每个请求线程用自己的message
		String result = HttpRequest.doPost(ServiceControler.getOldUrl(), biaoTiLength,contentFlag,zhaiyaoLength,version,code,contentLength,pagenums);	
		if(result!=null)
		{
			NewsListViewEntity newsE = null;
			// An exception leaves newsE null, which then selects what=2 exactly as a missing
			// response would.
			try{newsE = gson.fromJson(result, type);}catch(Exception e){}//无法解析或为空时按请求失败处理
			message.obj=newsE;
			message.what=newsE==null?2:1;
			handler.sendMessage(message);
		}else{
			// No response at all: what=2 with no obj attached.
			message.what=2;
			handler.sendMessage(message);
		}}
}.start();
}
	Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			if(getActivity()==null){return;}//页面已被切换走时不再处理返回结果
			switch (msg.what) 
			{
			// Success path: page 1 replaces list and creates a new adapter, and later pages add
			// into the existing list and notify the adapter. If anything in this block throws,
			// such as a missing article list, only the toast is shown.
			case 1:	if(dialog.isShowing()){dialog.cancel();}
						try{news = (NewsListViewEntity) msg.obj;
				if (pagenum> 1) 
					 {list.addAll(news.getArticlelist());adapter.notifyDataSetChanged();}
				else{list=news.getArticlelist();adapter = new NewsAdapter(getActivity(),list);lv.setAdapter(adapter);}
				}catch(Exception e){Toast.makeText(getActivity(), "请求数据异常请稍后重试!", Toast.LENGTH_LONG).show();}
					break;
			case 2: if(dialog.isShowing()){dialog.cancel();}
					// Example: a failed page 2 returns pagenum to 1, so the next scroll to the
					// bottom requests page 2 again.
					if(pagenum>1){pagenum--;}//加载失败的页下次重新请求
					Toast.makeText(getActivity(), "请求数据异常请稍后重试!", Toast.LENGTH_LONG).show();
					break;
			}

		}
	}; 
}
