/*
 * Feeds a list of BJGuojiListEntity quotes to an AdapterView, one row per entry, showing name,
 * latest price, change and change percent, with the percent coloured by its sign.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.BJGuojiListEntity;

import java.util.ArrayList;

public class BJGuojiAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<BJGuojiListEntity> list;
	private Context context;
	
	public BJGuojiAdapter(Context context,ArrayList<BJGuojiListEntity> list){
		this.context=context;
		inflater=LayoutInflater.from(context);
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
		// Each call inflates a new row from item_bj_01; convertView is not reused.
		View view =inflater.inflate(R.layout.item_bj_01, null);
		TextView tv01=(TextView) view.findViewById(R.id.shishi_guoji_name);
		TextView tv02=(TextView) view.findViewById(R.id.shishi_guoji_new);
		TextView tv03=(TextView) view.findViewById(R.id.shishi_guoji_zhangdie);
		TextView tv04=(TextView) view.findViewById(R.id.shishi_guoji_fudu);
		
		BJGuojiListEntity guo=list.get(position);
		tv01.setText(guo.getPinzhong());
		tv02.setText(guo.getZuixin());
		tv03.setText(guo.getZhangdie());
		tv04.setText(guo.getZhangdiefu());
		// The colour is chosen by a text test, not a number: any percent string containing "-"
		// (such as "-0.85%") turns red, and every other value, including "0.00%", takes the lv
		// colour. getZhangdiefu() must not return null, since contains is called on it.
		if(guo.getZhangdiefu().contains("-")){
			tv04.setTextColor(context.getResources().getColor(R.color.red));
		}else {
			tv04.setTextColor(context.getResources().getColor(R.color.lv));
		}
		
		return view;
	}
}
