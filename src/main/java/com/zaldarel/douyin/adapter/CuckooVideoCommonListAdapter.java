/*
 * Binds comment rows under a video: the sender's name and avatar, the comment body, the like
 * count, a liked or not-liked background and a relative time.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.CommonBean;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.List;

public class CuckooVideoCommonListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public CuckooVideoCommonListAdapter(@Nullable List<CommonBean> data) {
        super(R.layout.fragment_item_list_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommonBean item) {
        helper.setText(R.id.item_common_name, item.getSend_nickname());
        helper.setText(R.id.item_common_body, item.getC_content());
        helper.setText(R.id.item_comment_num, item.getLike_num());
        // Only state 1 shows comment_like; every other state shows comment_dislike.
        if (item.getState() == 1) {
            helper.getView(R.id.comment_like).setBackgroundResource(R.drawable.comment_like);
        } else {
            helper.getView(R.id.comment_like).setBackgroundResource(R.drawable.comment_dislike);
        }
        CuckooUtils.loadNetImgToView(item.getSend_headpic(), helper.<ImageView>getView(R.id.comment_owner_img), R.mipmap.ic_touxiang);
        // createtime is a string of seconds, and Integer.parseInt throws NumberFormatException if
        // it is not numeric; the 1000L product turns e.g. "60" into 60,000 ms before
        // getFriendlyTimeSpanByNow measures it against now.
        helper.setText(R.id.comment_time, TimeUtils.getFriendlyTimeSpanByNow(Integer.parseInt(item.getCreatetime()) * 1000L));
        CuckooUtils.loadNetImgToView(item.getSend_headpic(), helper.<ImageView>getView(R.id.comment_owner_img), R.mipmap.ic_touxiang);
    }
}
