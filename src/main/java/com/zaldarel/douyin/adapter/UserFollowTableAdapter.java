/*
 * Shows one row per fan entry, with the head picture and nickname taken from each
 * MsgFansBackBean.DataBean.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MsgFansBackBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class UserFollowTableAdapter extends BaseQuickAdapter<MsgFansBackBean.DataBean, BaseViewHolder>{

    private Context context;

    public UserFollowTableAdapter(Context context, @Nullable List<MsgFansBackBean.DataBean> data) {
        super(R.layout.item_user_follow_table2, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgFansBackBean.DataBean item) {
        // Loads the head picture from its URL into the circle image view, passing cover_default to
        // the loader as the fallback drawable.
        CuckooUtils.loadNetImgToView(item.getHeadpic(), (ImageView) helper.getView(R.id.user_circleimageview), R.drawable.cover_default);
        helper.setText(R.id.fans_name,item.getNickname());


    }
}
