/*
 * Adapts a list of CommentListEntity comments to a ListView, with each row from item_comment
 * showing floor number, author, creation time and content.
 */
package com.calrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.entity.CommentListEntity;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<CommentListEntity> list;
	
	public CommentAdapter(Context context,ArrayList<CommentListEntity> list){
		// The list is stored as given, so a null list makes getCount throw.
		this.list=list;
		inflater=LayoutInflater.from(context);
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
		View view =inflater.inflate(R.layout.item_comment, null);
		TextView tv01=(TextView) view.findViewById(R.id.comment_num);
		TextView tv02=(TextView) view.findViewById(R.id.comment_name);
		TextView tv03=(TextView) view.findViewById(R.id.comment_time);
		TextView tv04=(TextView) view.findViewById(R.id.comment_content);
		
		// The floor number comes from the row position, not from the entity: position 0 shows "1楼"
		// and position 4 shows "5楼". Numbering therefore follows list order and shifts if the list
		// is reordered.
		tv01.setText((position+1)+"楼");
		tv02.setText(list.get(position).getCom_author());
		tv03.setText(list.get(position).getCom_creatime());
		tv04.setText(list.get(position).getCom_content());
		
		return view;
	}
}
