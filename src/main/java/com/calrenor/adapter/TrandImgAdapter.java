/*
 * Shows a list of image addresses as one picture per row. getView inflates item_trand and hands
 * the address and its ImageView to an ImageDownloader, which fills in the picture later on the
 * main thread.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrenor.activity.R;
import com.calrenor.imagedownload.ImageDownloader;

import java.util.ArrayList;

/** 走势图列表，每行一张图片 */
public class TrandImgAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> list;

	public TrandImgAdapter(Context context, ArrayList<String> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_trand, null);
		ImageView img = (ImageView) view.findViewById(R.id.trand_img01);
		// Each call makes a new downloader and a new thread, so a row that is built again fetches
		// its image again. A null or empty address leaves the image blank.
		new ImageDownloader(context).download(list.get(position), img);
		return view;
	}
}
