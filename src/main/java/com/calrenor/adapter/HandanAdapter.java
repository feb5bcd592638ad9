/*
 * Shows trade-call rows from HandanListEntity: a head image loaded from a URL, plus instrument,
 * entry, exit and stop points, direction, validity period, reasons and creation time. Each row is
 * built fresh from item_handan, and its image is handed to ImageDownloader.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.HandanListEntity;
import com.calrenor.imagedownload.ImageDownloader;

import java.util.ArrayList;

public class HandanAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<HandanListEntity> list;
	private LayoutInflater inflater;
	
	public HandanAdapter(Context context,ArrayList<HandanListEntity> list){
		this.context=context;
		// The list is held by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged; a null list makes getCount throw.
		this.list=list;
		this.inflater=LayoutInflater.from(context);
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
		View view =inflater.inflate(R.layout.item_handan, null);
		ImageView head=(ImageView) view.findViewById(R.id.handan_head);
		TextView name=(TextView) view.findViewById(R.id.handan_name);
		TextView in=(TextView) view.findViewById(R.id.handan_in);
		TextView out=(TextView) view.findViewById(R.id.handan_out);
		TextView cut=(TextView) view.findViewById(R.id.handan_cut);
		TextView fangxiang=(TextView) view.findViewById(R.id.handan_fangxiang);
		TextView deadline=(TextView) view.findViewById(R.id.handan_deadline);
		TextView liyou=(TextView) view.findViewById(R.id.handan_liyou);
		TextView time=(TextView) view.findViewById(R.id.handan_time);
		HandanListEntity handan=list.get(position);
		
		// A new ImageDownloader is made for every row, with context passed in. It is given the URL
		// and the target ImageView, and this method neither waits on nor reads any result from it.
		ImageDownloader downloader=new ImageDownloader(context);
		downloader.download(handan.getHeadUrl(), head);
		
		// Text fields are copied exactly as the entity's getters return them.
		name.setText(handan.getPinzhong());
		in.setText(handan.getEnterPoint());
		out.setText(handan.getExitPoint());
		cut.setText(handan.getZhisunPoint());
		fangxiang.setText(handan.getDirection());
		deadline.setText(handan.getValueTimes());
		liyou.setText(handan.getReasons());
		time.setText(handan.getCreateTime());
		
		return view;
	}

}
