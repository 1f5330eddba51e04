/*
 * Feeds a ListView with songs, showing the song, singer, formatted duration and a 1-based index.
 * Row views are reused through a holder stored in each view's tag.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.Song;
import com.zaldarel.douyin.utils.SongUtils;

import java.util.List;

/**
 * 歌曲列表适配器
 *
 */
public class MySongAdapt extends BaseAdapter{
	private Context context;
	private List<Song> list;
	
	public MySongAdapt(Context context, List<Song> list) {
		super();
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
			// The row id is simply the position, so ids change if the list order changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			// A null convertView means there is no row to reuse, so one is inflated and its four
			// TextViews are looked up once; a recycled row gets its holder back from the tag.
			if(convertView ==  null){
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_music_listview, null);
				holder.song = (TextView) view.findViewById(R.id.item_mymusic_song);
				holder.singer = (TextView) view.findViewById(R.id.item_mymusic_singer);
				holder.duration = (TextView) view.findViewById(R.id.item_mymusic_duration);
				holder.position = (TextView) view.findViewById(R.id.item_mymusic_postion);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			// toString is called on song and singer, so both must be non-null for every list
			// entry.
			holder.song.setText(list.get(position).song.toString());
			holder.singer.setText(list.get(position).singer.toString());
			String duration = SongUtils.formatTime(list.get(position).duration);
			holder.duration.setText(duration);
			// The index is shown 1-based: position 0 displays "1".
			holder.position.setText((position+1)+"");
			
			return view;
		}
		
		class ViewHolder{
			TextView song,singer,duration,position;
		}
	
}
