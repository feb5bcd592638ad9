/*
 * Lists CalendarSsListEntity events as date-plus-description rows, and turns an empty result into
 * a single placeholder row so the list never shows blank.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.CalendarSsListEntity;

import java.util.ArrayList;

public class CalendarSsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<CalendarSsListEntity> list;
	
	public CalendarSsAdapter(Context context,ArrayList<CalendarSsListEntity> list){
		inflater=LayoutInflater.from(context);	
		// The list must be non-null because size() is called on it at once. An empty list gets one
		// placeholder entry with an empty date and a fixed notice text in the jiaqi field, so
		// getCount is always at least 1 and the placeholder takes row 0.
		if(list.size()!=0){
			this.list=list;
		}else {
			CalendarSsListEntity shu=new CalendarSsListEntity();
			shu.setJiaqi("没有发现相应信息");
			shu.setDate("");
			ArrayList<CalendarSsListEntity> l=new ArrayList<CalendarSsListEntity>();
			l.add(shu);
			this.list=l;
		}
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
		View view =inflater.inflate(R.layout.item_calendar_event, null);
		TextView tv01=(TextView) view.findViewById(R.id.calendar_ss_time);
		TextView tv02=(TextView) view.findViewById(R.id.calendar_ss_s);
		tv01.setText(list.get(position).getDate());
		tv02.setText(list.get(position).getJiaqi());	
		return view;
	}

}
