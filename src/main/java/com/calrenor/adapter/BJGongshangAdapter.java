/*
 * Feeds a ListView from a list of BJGongshangListEntity rows. Each row shows the entry's pinzhong,
 * mairu and maichu strings in the three text views of the item_bj_02 layout. The adapter keeps the
 * caller's list itself, not a copy, and an item's id is simply its position.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.BJGongshangListEntity;

import java.util.ArrayList;

public class BJGongshangAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<BJGongshangListEntity> list;

	public BJGongshangAdapter(Context context, ArrayList<BJGongshangListEntity> list) {
		this.context = context;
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
		// Every call inflates a new row and never reuses convertView, so nothing carries over from
		// one row to another.
		View view = LayoutInflater.from(context).inflate(R.layout.item_bj_02, null);
		TextView tv01 = (TextView) view.findViewById(R.id.shishi_gonghang_name);
		TextView tv02 = (TextView) view.findViewById(R.id.shishi_gonghang_mairu);
		TextView tv03 = (TextView) view.findViewById(R.id.shishi_gonghang_maichu);
		BJGongshangListEntity gong = list.get(position);
		tv01.setText(gong.getPinzhong());
		tv02.setText(gong.getMairu());
		tv03.setText(gong.getMaichu());
		return view;
	}
}
