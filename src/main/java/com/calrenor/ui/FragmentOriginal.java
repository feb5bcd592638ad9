/*
 * Shows a paged article list for the column whose Chinese name equals the screen title, loaded
 * from ServiceControler.getUrl(). onActivityCreated looks up that column's id, builds the fixed
 * request parameters and starts the first load. Setup, the refresh button and reaching the bottom
 * of the list all go through initeView, which posts the request on a background thread and passes
 * the parsed entity to handler. The handler branches on the response code string and the shared
 * pagenum field: it appends for later pages and rebuilds the adapter for page one.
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
import android.widget.TextView;
import android.widget.Toast;

import com.calrenor.activity.DetailActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.InfoEntity;
import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.NewsAdapter;
import com.calrenor.entity.NewsListViewEntity;
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.entity.ResCodeEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.update.UserVersionInfo;
import com.calrenor.util.ListHelper;
import com.calrenor.util.ServiceControler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentOriginal  extends Fragment {
	private ListView lv;//信息列表 
	private Button showMenuBtn,refreshBtn;//按钮
	private TextView tv;
	/**
	 * Last response passed in by the handler; it is only read inside handleMessage.
	 */
	private NewsListViewEntity news;//临时存储接口返回的数据
	private ArrayList<NewsListViewListEntity> list;//ListView支持的集合
	private NewsAdapter adapter;	
	private Intent intent;//页面跳转
	private Dialog dialog;//loading提示条
	private Message message;
	private NameValuePair lanmuid,ipage,flag,ime;//传递到接口的参数
	private Type type;//String转对象所需要的变量
	private Gson gson;//gson
	/**
	 * 1-based page index. A scroll-triggered load raises it first, and the handler lowers it again
	 * if that load fails.
	 */
	private int pagenum;//分页变量记录
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_rank, null);
		showMenuBtn=(Button)view.findViewById(R.id.rank_show_menu_btn);
		refreshBtn=(Button)view.findViewById(R.id.rank_refresh_btn);
		lv=(ListView)view.findViewById(R.id.rank_lv);
		tv=(TextView)view.findViewById(R.id.rank_title);
		tv.setText("滚动资讯");
		return view;
	}	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pagenum=1;
		//从UserInfos类中得到当前栏目ID
		UserInfos user=(UserInfos)getActivity().getApplicationContext();
		String userStr = null;
		// Scans every column entry, so if several share the name the last one wins. If none match,
		// userStr stays null and goes into the lanmuid pair as null.
		ArrayList<InfoEntity> listInfo=user.getRight().getLanmuname();
 		for(int i=0;i<listInfo.size();i++)
     	{
 			if(listInfo.get(i).getChi().equals("滚动资讯"))
 			{
 				 userStr=listInfo.get(i).getEng();   				
 			}
     	}
		gson = new Gson();
		type = new TypeToken<NewsListViewEntity>(){}.getType();
		intent=new Intent();
		intent.setClass(getActivity(), DetailActivity.class);		
		// Created before initeView runs below, because every load shows this dialog first.
		dialog =CustomLoadingDialog.createLoadingDialog(getActivity());//创建loading对话框	
		//传递到接口的参数 lanmuid flag ime
		lanmuid = new BasicNameValuePair("lanmuid",userStr);
		flag= new BasicNameValuePair("flag","4");
		ime=new BasicNameValuePair("ime",UserVersionInfo.getImei(getActivity()));
		// First load, for page 1; the list and adapter are created only when the handler receives
		// this response.
		initeView();//接口和UI初始化	
		showMenuBtn.setOnClickListener(new View.OnClickListener() 
		{@Override
		public void onClick(View v) 
		{((MainActivity) getActivity()).showMenu();}});
		// Refresh resets to page 1 so the handler replaces the list instead of appending to it.
		refreshBtn.setOnClickListener(new View.OnClickListener() 
		{@Override
		public void onClick(View v) 
		{pagenum=1;initeView();}});
		//加载分页的监听,当显示到最后一条数据时向服务器发起请求 
        lv.setOnScrollListener(new AbsListView.OnScrollListener() 
        {
           // Per-listener flag that is set while the last row is on screen and consumed once
           // scrolling stops, so one fling to the bottom triggers a single page load.
           boolean  isLastrow=false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            {
                if(isLastrow && scrollState ==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                	pagenum++;
                	initeView();
                    isLastrow = false;
               }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
            {
                // Example: 15 items with first visible 5 and 10 visible gives 5+10 = 15, so the
                // last row is showing. The totalItemCount > 0 check keeps an empty list from
                // counting as the end.
                if(firstVisibleItem+visibleItemCount==totalItemCount&&totalItemCount>0)
                {
                    isLastrow=true;
                }
            }
        });        
        lv.setOnItemClickListener(new ListView.OnItemClickListener()
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
				// position indexes list directly; this matches the adapter because NewsAdapter is
				// given the same list instance and later pages are appended into it.
				intent.putExtra("lanmuid", list.get(position).getLanmu_id());//跳转到详细页面所需参数lanmuid  
				intent.putExtra("article", list.get(position).getArticle_id());//跳转到详细页面所需参数 article
				startActivity(intent);
			}});
	}

private void initeView() 
{
	dialog.show();// 显示进度框
	// Rebuilt from pagenum on each call so the request carries the page number current at that
	// moment.
	ipage= new BasicNameValuePair("currPage",pagenum+"");	
	 new Thread()
		{@Override
	public void run() 
	{
		 // A fresh Message per request, so overlapping loads never share one object.
		 Message message=new Message();//每个请求线程用自己的message和type
		 String result =HttpRequest.doPost(ServiceControler.getUrl(),lanmuid,ipage,flag,ime);	
		 NewsListViewEntity nws=new NewsListViewEntity();
		 ResCodeEntity rc;
		
		if(result!=null)
		{	
		 try 
		 {
			// Parses the body first as a ResCodeEntity only to read the code, then a second time
			// as the full NewsListViewEntity when that code is "200". Any other code is copied
			// into the empty entity so the handler can branch on it.
			Type type = new TypeToken<ResCodeEntity>(){}.getType();
			rc=gson.fromJson(result, type);
		    if(rc.getResCode().equals("200"))
		    {	        
			  type = new TypeToken<NewsListViewEntity>(){}.getType();
			  nws=gson.fromJson(result, type);
		     }
			 else
			 {
				nws.setResCode(rc.getResCode()); 
			 }
		 } catch (Exception e) 
		 {
			 //数据访问异常的时候也要传递一个resCode到handler中做统一处理，这里设定resCode=100为数据访问异常
			 nws.setResCode("100");
		}}
		 // When result is null nothing was parsed, so nws goes out as constructed, and the handler
		 // treats a null code as "100".
		 message.obj=nws; 
		 handler.sendMessage(message);
	}
}.start();
}
	Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{if(getActivity()==null){return;}//页面已被切换走时不再处理返回结果
		   news = (NewsListViewEntity) msg.obj;
		   String s=news.getResCode();
		   if(s==null){s="100";}//没有返回数据时按数据访问异常处理
		  // 200 fills the list, 600 and 700 show their own messages, and 100 (also used for parse
		  // errors and missing data) shows a generic retry message. Any other code shows nothing
		  // but still reaches the page rollback and dialog cancel below.
		  if(s.equalsIgnoreCase("200"))
          {//第一页之后的数据追加到列表中，第一页则重新设置列表
           // Page 1 replaces list with the returned article list and builds a new adapter around
           // it. Later pages append into that same instance, notify the adapter and then remeasure
           // the ListView height.
           if (pagenum> 1) 
           {list.addAll(news.getArticlelist());adapter.notifyDataSetChanged();ListHelper.setListViewHeightBasedOnChildren(lv);}
           else
           {list=news.getArticlelist();adapter = new NewsAdapter(getActivity(),list);lv.setAdapter(adapter);}
          }else if(s.equalsIgnoreCase("600")){Toast.makeText(getActivity(), "登陆人数超员!", Toast.LENGTH_LONG).show();}
          else if(s.equalsIgnoreCase("700")){Toast.makeText(getActivity(), "用户名或密码错误!", Toast.LENGTH_LONG).show();}else if(s.equalsIgnoreCase("100"))
		  {Toast.makeText(getActivity(), "请求数据异常请稍后重试!", Toast.LENGTH_LONG).show();}
          // Example: a failed load of page 3 drops pagenum back to 2, so the next scroll to the
          // bottom asks for page 3 again.
          if(!s.equalsIgnoreCase("200")&&pagenum>1){pagenum--;}//加载失败的页下次重新请求
          // Cancelled on every outcome, including codes that show no toast.
          dialog.cancel();
		}
	};
}
