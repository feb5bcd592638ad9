/*
 * Feeds a ListView from a list of YanghangListEntity rows, putting each entry's huobiname and
 * huilv strings into the two text views of item_exchange. The caller's list is kept as given, and
 * item ids equal positions.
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

public class ExchangerateAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<YanghangListEntity> list;

	public ExchangerateAdapter(Context context, ArrayList<YanghangListEntity> list) {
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
		// A fresh row is inflated on every call and convertView is ignored. Because the root is
		// null, the layout_ attributes of the row's top element are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_exchange, null);
		TextView name = (TextView) view.findViewById(R.id.exchange_name);
		TextView rate = (TextView) view.findViewById(R.id.exchangerate_rate);
		YanghangListEntity y = list.get(position);
		name.setText(y.getHuobiname());
		rate.setText(y.getHuilv());
		return view;
	}
}
