/*
 * Fills a grid of tool buttons according to the tool rights stored on the application object.
 * onCreateView finds the grid and the menu button, and onActivityCreated, which runs after it,
 * builds the grid through initeView and makes the button open the host activity's menu. Two
 * entries are always shown, and up to five more appear only when the English name of the "工具箱"
 * column holds the matching text.
 */
package com.calrenor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.InfoEntity;
import com.calrenor.activity.userinfo.UserInfos;
import com.calrenor.adapter.GVAdapter;
import com.calrenor.entity.GVEntity;

import java.util.ArrayList;

public class FragmentGoldTool extends Fragment{

	private GridView gv;
	/**
	 * Reused as a holder for every entry, but each add first gets a new GVEntity, so no two grid
	 * items share one object.
	 */
	private GVEntity en;
	private Button btn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goldtool, null);
		gv = (GridView) view.findViewById(R.id.gridview);
		btn = (Button) view.findViewById(R.id.goldtool_showmenu_btn);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initeView();
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showMenu();
			}
		});
	}
	
	private void initeView(){
		// The application object must be a UserInfos, or this cast throws ClassCastException.
		UserInfos user = (UserInfos) getActivity().getApplicationContext();
		ArrayList<InfoEntity> list = user.getRight().getLanmuname();
		ArrayList<GVEntity> images = new ArrayList<GVEntity>();
		
		String tools= "";
		// All entries are scanned, so if two are named "工具箱" the last one wins.
		for(int i=0;i<list.size();i++){
			if(list.get(i).getChi().equals("工具箱")){
				tools = list.get(i).getEng();
			}
		}
		// The add order sets the grid order. For example, tools "Tddiyan,zhibaiyin" yields keys
		// "1", "2", "3", then "纸白银".
		en = new GVEntity();
		en.setKey("1");
		en.setValue(R.drawable.goldtool_button_unitconvert);
		images.add(en);
		en = new GVEntity();
		en.setKey("2");
		en.setValue(R.drawable.goldtool_button_rate);
		images.add(en);
		// Every check below is a substring match on tools, which stays "" without a 工具箱 column.
		if(tools.contains("Tddiyan")){
			en = new GVEntity();
			en.setKey("3");
			en.setValue(R.drawable.goldtool_button_diyan);
			images.add(en);
		}
		if(tools.contains("Tdyingkui")){
			en = new GVEntity();
			en.setKey("白银T+D");
			en.setValue(R.drawable.goldtool_button_td);
			images.add(en);
		}
		if(tools.contains("tiantongyin")){
			en = new GVEntity();
			en.setKey("天通银");
			en.setValue(R.drawable.goldtool_button_tty);
			images.add(en);
		}
		if(tools.contains("zhibaiyin")){
			en = new GVEntity();
			en.setKey("纸白银");
			en.setValue(R.drawable.goldtool_button_zhibaiyin);
			images.add(en);
		}
		if(tools.contains("zhihuangjin")){
			en = new GVEntity();
			en.setKey("纸黄金");
			en.setValue(R.drawable.goldtool_button_zhihuangjin);
			images.add(en);
		}
		GVAdapter gvAdapter  = new GVAdapter(getActivity(), images);
		gv.setAdapter(gvAdapter);
		
	}
}
