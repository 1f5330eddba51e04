/*
 * Binds each DiscoverMusicBean in the music search results to an item_discover_music_search row,
 * showing its cover, name, singer and use count.
 */
package com.zaldarel.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.DiscoverMusicBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class DiscoverSearchMusicAdapter extends BaseQuickAdapter<DiscoverMusicBean, BaseViewHolder> {

    private Context context;

    public DiscoverSearchMusicAdapter(Context context, @Nullable List<DiscoverMusicBean> data) {
        super(R.layout.item_discover_music_search, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, DiscoverMusicBean item) {
        // 音乐封面图
        if (item.getM_singerimg() != null && !item.getM_singerimg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getM_singerimg(), (ImageView) holder.getView(R.id.music_img));
        }
        // 音乐名称
        holder.setText(R.id.music_name, item.getM_name());
        // 音乐歌星
        holder.setText(R.id.music_nickname, item.getNickname());
        // 音乐使用次数
        holder.setText(R.id.music_use_num, String.valueOf(item.getM_usenum()));

    }


}
