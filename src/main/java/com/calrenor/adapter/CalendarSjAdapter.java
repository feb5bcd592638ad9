/*
 * Displays economic calendar rows from CalendarSjListEntity items: date, content, importance,
 * previous value, forecast and result, each row rebuilt from item_calendar_vacation. The backing
 * list can be swapped through setList.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.CalendarSjListEntity;

import java.util.ArrayList;

public class CalendarSjAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<CalendarSjListEntity> list;
	
	public CalendarSjAdapter(Context context,ArrayList<CalendarSjListEntity> list){
		inflater=LayoutInflater.from(context);
		// A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
		if(list!=null){
			this.list=list;
		}else{
			this.list=new ArrayList<CalendarSjListEntity>();
		}
		
	}

	public ArrayList<CalendarSjListEntity> getList() {
		return list;
	}

	/**
	 * There is no null guard here, unlike the constructor, so passing null makes the next getCount
	 * throw. After swapping the list, notifyDataSetChanged must be called for the attached view to
	 * refresh.
	 */
	public void setList(ArrayList<CalendarSjListEntity> list) {
		this.list = list;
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
		View view =inflater.inflate(R.layout.item_calendar_vacation, null);
		TextView tv_time=(TextView) view.findViewById(R.id.calendar_sj_time);
		TextView tv_s=(TextView) view.findViewById(R.id.calendar_sj_s);
		TextView tv01=(TextView) view.findViewById(R.id.calendar_sj_1);
		TextView tv02=(TextView) view.findViewById(R.id.calendar_sj_2);
		TextView tv03=(TextView) view.findViewById(R.id.calendar_sj_3);
		TextView tv04=(TextView) view.findViewById(R.id.calendar_sj_4);
		
		// Each field is read straight into its TextView, and position is assumed to lie within
		// 0..getCount()-1, as the AdapterView supplies it.
		tv_time.setText(list.get(position).getDate());
		tv_s.setText(list.get(position).getContent());
		tv01.setText(list.get(position).getImportant());
		tv02.setText(list.get(position).getBeforevalue());
		tv03.setText(list.get(position).getYuce());
		tv04.setText(list.get(position).getResult());
		
		return view;
	}
}
