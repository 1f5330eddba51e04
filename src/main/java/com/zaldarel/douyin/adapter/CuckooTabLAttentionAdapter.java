/*
 * Binds the followed-videos tab: each Video row shows the uploader's avatar, the cover image, the
 * nickname and the title.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class CuckooTabLAttentionAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public CuckooTabLAttentionAdapter(@Nullable List<Video> data) {
        super(R.layout.item_tab_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        CuckooUtils.loadNetImgToView(item.getHeadpic(), helper.<ImageView>getView(R.id.item_tab_attention_head), R.mipmap.ic_touxiang);
        // Avatar and cover use different fallbacks: ic_touxiang for the head image and
        // cover_default for the thumbnail.
        CuckooUtils.loadNetImgToView(item.getImg(), helper.<ImageView>getView(R.id.item_iv_thumb), R.drawable.cover_default);
        helper.setText(R.id.item_tab_tv_name, item.getNickname());
        helper.setText(R.id.item_tab_tv_title, item.getTitle());
    }
}
