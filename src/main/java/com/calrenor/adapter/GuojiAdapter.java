/*
 * Feeds a ListView from YanghangListEntity rows, using the four columns of item_bj_01. Each call
 * inflates a new row without reusing convertView, and item ids are positions.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.YanghangListEntity;

import java.util.ArrayList;

/** 国际行情(各国央行)列表，使用item_bj_01的四列 */
public class GuojiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<YanghangListEntity> list;

	public GuojiAdapter(Context context, ArrayList<YanghangListEntity> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_bj_01, null);
		TextView tv01 = (TextView) view.findViewById(R.id.shishi_guoji_name);
		TextView tv02 = (TextView) view.findViewById(R.id.shishi_guoji_new);
		TextView tv03 = (TextView) view.findViewById(R.id.shishi_guoji_zhangdie);
		TextView tv04 = (TextView) view.findViewById(R.id.shishi_guoji_fudu);
		// The row type is the same one ExchangerateAdapter shows, so both adapters can be given
		// the same data list.
		YanghangListEntity y = list.get(position);
		// The columns take huobiname and huilv, then fabuDate and fabuTime. The last two go into
		// the views with ids shishi_guoji_zhangdie and shishi_guoji_fudu, so those views show the
		// entry's date and time.
		tv01.setText(y.getHuobiname());
		tv02.setText(y.getHuilv());
		tv03.setText(y.getFabuDate());
		tv04.setText(y.getFabuTime());
		return view;
	}
}
