/*
 * Renders ETFListEntity holdings rows with alternating background colours and a change-in-holdings
 * cell whose text and colour depend on its sign. The list can be replaced through setList, which,
 * unlike the constructor, does not turn null into an empty list.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.ETFListEntity;

import java.util.ArrayList;

public class ETFAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<ETFListEntity> list;
	private Context context;
	
	public ETFAdapter(Context context,ArrayList<ETFListEntity> list){
		this.context=context;
		inflater=LayoutInflater.from(context);
		if(list!=null){
			this.list=list;
		}else{
			this.list=new ArrayList<ETFListEntity>();
		}
		
	}
	
	public ArrayList<ETFListEntity> getList() {
		return list;
	}

	public void setList(ArrayList<ETFListEntity> list) {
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
		View view =inflater.inflate(R.layout.item_etf, null);
		// Even positions get the light background and odd ones get mainpagecolor, giving a striped
		// list.
		int i=position%2;
		if(i==0){
			view.setBackgroundColor(context.getResources().getColor(R.color.light));
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.mainpagecolor));
		}
		
		
		TextView tv01=(TextView) view.findViewById(R.id.etf_item_time);
		TextView tv02=(TextView) view.findViewById(R.id.etf_item_cczj);
		TextView tv03=(TextView) view.findViewById(R.id.etf_zongcangwei);
		TextView tv04=(TextView) view.findViewById(R.id.etf_zjz);
		TextView tv05=(TextView) view.findViewById(R.id.etf_timer);
		
		ETFListEntity e=list.get(position);
		String s=e.getChicangzengjian();
		tv01.setText(e.getXianjia());
		// This text is overwritten below once the sign of s is known.
		tv02.setText(e.getChicangzengjian());
		tv03.setText(e.getJingchicangdun());
		tv04.setText(e.getZongjiazhi());
		tv05.setText(e.getDate());
		
		// Only the exact string "0" counts as flat and is shown as "持平" in blue, so "0.00" fails
		// equals and falls through to red. Values containing "-", such as "-12.5", are shown in
		// lv, and all others, such as "8", in red. s must be non-null.
		if(s.equals("0")){
			tv02.setText("持平");
			tv02.setTextColor(context.getResources().getColor(R.color.blue));
		}else if(s.contains("-")){
			tv02.setText(s);
			tv02.setTextColor(context.getResources().getColor(R.color.lv));
		}else{
			tv02.setText(s);
			tv02.setTextColor(context.getResources().getColor(R.color.red));
		}
		
		return view;
	}
}
