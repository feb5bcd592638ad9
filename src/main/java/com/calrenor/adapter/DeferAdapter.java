/*
 * Shows DeferListEntity rows (contract, weighted average, payment direction), colours the
 * direction, and displays the update time only on every other row.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.DeferListEntity;

import java.util.ArrayList;

public class DeferAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<DeferListEntity> list;
	
	public DeferAdapter(Context context,ArrayList<DeferListEntity> list){
	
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
		// The inflater is looked up from context on each call rather than kept in a field.
		View view=LayoutInflater.from(context).inflate(R.layout.item_defer, null);
		TextView tv01=(TextView) view.findViewById(R.id.defer_tv01);
		TextView tv02=(TextView) view.findViewById(R.id.defer_tv02);
		TextView tv03=(TextView) view.findViewById(R.id.defer_tv03);
		TextView tv04=(TextView) view.findViewById(R.id.defer_time);
		
		DeferListEntity d=list.get(position);
		// Even positions show the time header and odd ones hide it with GONE, so rows pair up:
		// positions 0 and 1 sit under the time from entry 0, and positions 2 and 3 under the time
		// from entry 2.
		int i=position%2;
		if(i==0){
			tv04.setVisibility(View.VISIBLE);
			tv04.setText(d.getUpdatetime());
		}
		else {
			tv04.setVisibility(View.GONE);
		}
		
		tv01.setText(d.getHeyue());
		tv02.setText(d.getJiaquanpingjun());
		
		tv03.setText(d.getZhifufangxiang());
		// Direction text containing "空付多" is shown in blue; any other text, including empty, is
		// shown in red.
		if(d.getZhifufangxiang().contains("空付多")){
			tv03.setTextColor(context.getResources().getColor(R.color.blue));
		}else{
			tv03.setTextColor(context.getResources().getColor(R.color.red));
		}
		
		return view;
	}
}
