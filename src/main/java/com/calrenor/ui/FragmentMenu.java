/*
 * Builds the side menu: the title shows the application's brief text, and each of ten buttons asks
 * the host MainActivity to show a screen by a fixed index. onCreateView finds the views and fills
 * the title, and onActivityCreated, which runs after it, wires the clicks. The host must be a
 * MainActivity and the application object a UserInfos, or the casts throw ClassCastException.
 */
package com.calrenor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.UserInfos;

public class FragmentMenu extends Fragment{
	
	/**
	 * Each button maps to one showView1 index, and the indices 0 to 9 are each used exactly once.
	 */
	private Button btn_account, btn_chicang, btn_yc, btn_hot, btn_clt, btn_gj, btn_calendar, btn_zx, btn_handan, btn_hangqing;
	private TextView tv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu, null);
		btn_zx = (Button) view.findViewById(R.id.menu_btn_zx);
		btn_account = (Button) view.findViewById(R.id.menu_accounts);
		btn_clt = (Button) view.findViewById(R.id.menu_btn_clt);
		btn_yc = (Button) view.findViewById(R.id.menu_btn_yc);
		btn_hot = (Button) view.findViewById(R.id.menu_btn_hot);
		btn_gj = (Button) view.findViewById(R.id.menu_btn_gj);
		btn_calendar = (Button) view.findViewById(R.id.menu_btn_calendar);
		btn_handan = (Button) view.findViewById(R.id.menu_btn_handan);
		btn_chicang = (Button) view.findViewById(R.id.menu_btn_chicang);
		btn_hangqing = (Button) view.findViewById(R.id.menu_btn_hangqing);
		tv = (TextView) view.findViewById(R.id.app_name);
		
		UserInfos user = (UserInfos) getActivity().getApplicationContext();
		// The brief is read once here when the view is inflated, not on each display of the menu.
		tv.setText(user.getBrief());
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The index follows neither the field order nor the lookup order: clt 0, yc 1, hot 2, gj
		// 3, calendar 4, zx 5, handan 6, chicang 7, account 8, hangqing 9.
		btn_account.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(8);
			}
		});
		
		btn_clt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(0);
			}
		});
		
		btn_yc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(1);
			}
		});
		
		btn_hot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(2);
			}
		});
		
		btn_gj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(3);
			}
		});
		
		btn_calendar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(4);
			}
		});
		
		btn_zx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(5);
			}
		});
		
		btn_handan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(6);
			}
		});
		
		btn_chicang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(7);
			}
		});
		
		// 9 is the highest index in use, so a new button needs an index that showView1 also
		// handles.
		btn_hangqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).showView1(9);
			}
		});
		
	}
}
