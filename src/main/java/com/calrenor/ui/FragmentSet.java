/*
 * Builds the settings screen, wiring its menu, login, clear-cache, update and about buttons in
 * onActivityCreated. The update button queries the server on a background thread. Only when it
 * gets a parseable reply with a non-null update flag does it pass that entity to handler. doUp
 * then uses the flag to report no update, offer an update at most once per hour, or start a forced
 * update through UpdateTool.
 */
package com.calrenor.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.calrenor.activity.AboutUsActivity;
import com.calrenor.activity.LoginActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.entity.ZXUpdateInfoEntity;
import com.calrenor.httputil.HttpRequest;
import com.calrenor.update.UpdateTool;
import com.calrenor.update.UserVersionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 系统设置
 * 
 */
public class FragmentSet extends Fragment 
{
	private Button btnShow, btnLogin, btnClean, btnUpdate, btnAboutus;
	/**
	 * Set to the host activity's private preferences once doUp reads them; these preferences store
	 * lastUpdateTime.
	 */
	private SharedPreferences prefs = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_setapp, null);	
		btnLogin = (Button) view.findViewById(R.id.setapp_load);
		btnClean = (Button) view.findViewById(R.id.setapp_clean);
		btnUpdate = (Button) view.findViewById(R.id.setapp_update);
		btnAboutus = (Button) view.findViewById(R.id.setapp_aboutus);
		btnShow = (Button) view.findViewById(R.id.setapp_showmenu_btn);
		return view;
	}
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		btnShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {((MainActivity) getActivity()).showMenu();}});
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {Intent intent = new Intent();intent.setClass(getActivity(), LoginActivity.class);
			// Finishes the host activity after starting login, so going back from login does not
			// return to this screen.
			startActivity(intent);getActivity().finish();}});
		btnClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {Toast.makeText(getActivity(), "清空缓存成功！",Toast.LENGTH_LONG).show();}});
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{ new Thread(){public void run(){//联网请求放在子线程，结果交给handler
			  Gson gson=new Gson();
			  // Sends the version from UserVersionInfo.getVer() along with a fixed request code.
			  NameValuePair   software=new BasicNameValuePair("software",UserVersionInfo.getVer());
			  NameValuePair   code=new BasicNameValuePair("code","100019");
			  String updatestr=HttpRequest.doPost("http://m.newsapp.example/app/jsonServ",code,software);
			  // A null response, a parse failure or a missing update flag ends the thread without
			  // posting anything to handler.
			  if(updatestr!=null){ZXUpdateInfoEntity updateInfoEntity;
			  Type updatetype = new TypeToken<ZXUpdateInfoEntity>(){}.getType();
			  try{updateInfoEntity =gson.fromJson(updatestr,updatetype );}catch(Exception e){updateInfoEntity=null;}
			  if(updateInfoEntity!=null&&updateInfoEntity.getHasUpdateMessag()!=null){handler.sendMessage(handler.obtainMessage(1,updateInfoEntity));}}
			}}.start();}});
		btnAboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {Intent intent = new Intent();intent.setClass(getActivity(), AboutUsActivity.class);
			startActivity(intent);
			}});}
	Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
			{
			 //页面已离开时不再提示
			 if(msg.what==1&&getActivity()!=null){doUp((ZXUpdateInfoEntity) msg.obj);}
			}
	};
		  /**
		   * Called from handleMessage only while the fragment is still attached, with a non-null
		   * flag. The flag is compared as text against 0, 1 and 2, and any other value does
		   * nothing.
		   */
		  public void doUp(ZXUpdateInfoEntity ue)
		  {     
			  //0标示无更新，1标示有更新，2标示强制更新
			 if(ue.getHasUpdateMessag().equalsIgnoreCase("0"))
             {Toast.makeText(getActivity(), "暂无更新!",Toast.LENGTH_LONG).show();
	     
	          } 
			 
	    else if(ue.getHasUpdateMessag().equalsIgnoreCase("1"))
        {
              prefs = getActivity().getPreferences(Activity.MODE_PRIVATE);
		      // The default lies two days in the past, so the first offer always passes the
		      // one-hour check below.
		      long lastUpdateTime = prefs.getLong("lastUpdateTime",System.currentTimeMillis()-48*60*60*1000);//两天前  
		      // Example: a last offer at 10:00 gives cuTime 11:00. At 10:30 nothing happens, and
		      // after 11:00 the offer is shown again.
		      long cuTime=lastUpdateTime+60 * 60 * 1000;
		   if (cuTime< System.currentTimeMillis())
		   {  
		      // The time is stored before the dialog is shown, so the hour counts from when the
		      // offer was made, whatever the user then chooses.
		      lastUpdateTime =System.currentTimeMillis();//更新时间
			  SharedPreferences.Editor editor = getActivity().getPreferences(Activity.MODE_PRIVATE).edit();
			  editor.putLong("lastUpdateTime", lastUpdateTime);
			  editor.commit();
		     
 		     //调用弹出更新对话框
 		     UpdateTool up=new UpdateTool(getActivity(),handler,ue);	
 		     up.doNewVersionUpdate();
           }           
	      }
	    else if(ue.getHasUpdateMessag().equalsIgnoreCase("2")) 
	      {
		 //调用强制更新
		 UpdateTool up=new UpdateTool(getActivity(),handler,ue);	
	     // Forced updates skip the time check and start on every check that returns this flag.
	     up.doVersionUpdate();
	      }}}
