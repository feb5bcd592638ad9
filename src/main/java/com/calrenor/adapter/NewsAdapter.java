/*
 * Builds news rows from NewsListViewListEntity: a title shortened by length, a summary line that
 * may be hidden or replaced by the title, the update time, the column name, and an image that is
 * either a downloaded thumbnail or a column icon.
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
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.imagedownload.ImageDownloader;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter{
			
			private LayoutInflater inflater;
			private Context context;
			private ArrayList<NewsListViewListEntity> list;
			
			public NewsAdapter(Context context,ArrayList<NewsListViewListEntity> list){
				
				this.context=context;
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
				View view =inflater.inflate(R.layout.item_most, null);
				ImageView img=(ImageView) view.findViewById(R.id.item_img);
				TextView title=(TextView) view.findViewById(R.id.item_title);
				TextView abstracts=(TextView) view.findViewById(R.id.item_abstract);
				TextView time=(TextView) view.findViewById(R.id.item_time);
				TextView clas=(TextView) view.findViewById(R.id.item_class);
	
				NewsListViewListEntity news=list.get(position);
								
				String s=news.getTitle();
				// Title length decides the layout. Under 14 chars the summary stays visible; from
				// 14 to 24 it is hidden; over 24 it is also hidden and the title is cut to 22
				// chars plus "...", so a 30-char title shows as 25 chars.
				if(s.length()>=14&&s.length()<=24){
					abstracts.setVisibility(View.GONE);
				}else if(s.length()>24){
					abstracts.setVisibility(View.GONE);
					s=s.substring(0,22)+"...";
				}
				title.setText(s);
				s=news.getSummary();
				// The summary is cut to its first 14 chars, and an empty summary falls back to the
				// full, untruncated title.
				if(s.length()>14){
					s=s.substring(0, 14);
				}
				if(s.equalsIgnoreCase("")){
					abstracts.setText(news.getTitle());
				}else{
					abstracts.setText(s);
				}
				time.setText(news.getUpdateTime());
				clas.setText(news.getLanmuname());

				s=news.getTitle_img();
				
				if(s.equalsIgnoreCase("")){
					String s1=news.getLanmu_id();
					// These are substring tests, so their order matters: "15" or "18" match first,
					// and "15" never reaches the "1" branch. An id of "13" matches "3" (icon 02),
					// "21" matches "2" (icon 04), "10" matches "1" (icon 03), and an id containing
					// none of these hides the image.
					if(s1.contains("15")||s1.contains("18")){
						img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.channel_icon_01));
					}else if (s1.contains("3")) {
						img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.channel_icon_02));
					}else if (s1.contains("2")) {
						img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.channel_icon_04));
					}else if (s1.contains("1")) {
						img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.channel_icon_03));
					}else{
						img.setVisibility(View.GONE);
					}				
				}else {
					// the thumbnail variant has "3" inserted before the file extension
					int i=s.lastIndexOf(".");
					// For "img/a.jpg" this gives "img/a3.jpg"; a URL with no "." makes lastIndexOf
					// return -1, and substring then throws.
					s=s.substring(0, i)+3+s.substring(i);
					ImageDownloader downloader=new ImageDownloader(context);
					downloader.download(s, img);
				}

				return view;
			}
		}
