/*
 * Grid of tool buttons: each GVEntity supplies a background resource and a key, and tapping a
 * button starts the activity that the key selects, using the adapter's context.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.calrenor.activity.DeferActivity;
import com.calrenor.activity.ExchangeActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.SilverActivity;
import com.calrenor.activity.TDActivity;
import com.calrenor.activity.TTYActivity;
import com.calrenor.activity.UnitConvertActivity;
import com.calrenor.entity.GVEntity;

import java.util.ArrayList;

public class GVAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<GVEntity> list;
	
	public GVAdapter(Context context,ArrayList<GVEntity> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.item_tool, null);
		Button btn=(Button) view.findViewById(R.id.gvbutton);
		// getValue() is used as a drawable resource id for the button background.
		btn.setBackgroundResource(list.get(position).getValue());
		
		// Captured as final so the anonymous click listener below can read it after getView
		// returns.
		final String str=list.get(position).getKey();
		btn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Keys are matched by exact string in this order. "纸白银" and "纸黄金" both open
				// SilverActivity, and a key that matches none leaves the Intent with no target
				// class set before startActivity.
				if(str.equals("1")){
					intent.setClass(context, UnitConvertActivity.class);
				}else if(str.equals("2")){
					intent.setClass(context, ExchangeActivity.class);
				}else if(str.equals("3")){
					intent.setClass(context, DeferActivity.class);
				}else if(str.equals("白银T+D")){
					intent.setClass(context, TDActivity.class);
				}else if(str.equals("天通银")){
					intent.setClass(context, TTYActivity.class);
		 		}else if(str.equals("纸白银")){
					intent.setClass(context, SilverActivity.class);
				}else if(str.equals("纸黄金")){
					intent.setClass(context, SilverActivity.class);
				}
				// context must be able to start activities; starting from a non-Activity context
				// requires FLAG_ACTIVITY_NEW_TASK, which is not set here.
				context.startActivity(intent);
			}
		});
		
		return view;
	}

}
