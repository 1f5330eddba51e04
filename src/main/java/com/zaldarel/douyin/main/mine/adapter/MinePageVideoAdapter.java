/*
 * Binds a list of Video items to rows of item_mine_page_video. The adapter base class inflates one
 * row per item and calls convert, which loads the cover image and writes a count label from that
 * item.
 */
package com.zaldarel.douyin.main.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class MinePageVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public MinePageVideoAdapter(@Nullable List<Video> data, Context context) {

        super(R.layout.item_mine_page_video, data);
        this.mContext = context;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // cover_default is passed to the loader as the default drawable for the cover image.
        CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.video_img), R.drawable.cover_default);
        // The like_num label is filled from the video's follow_num value.
        helper.setText(R.id.like_num, String.valueOf(item.getFollow_num()));
    }
}
