/*
 * Binds community list rows: each DataBean supplies avatar, nickname, username and join time,
 * while every row shows the same type label passed to the constructor.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.CommunityTableBean;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 社区表格适配器
 */

public class CommunityTableAdapter extends BaseQuickAdapter<CommunityTableBean.DataBean, BaseViewHolder> {
    private Context context;
    private String type;

    public CommunityTableAdapter(Context context, @Nullable List<CommunityTableBean.DataBean> data, String type) {
        super(R.layout.item_community_table, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTableBean.DataBean item) {
        // ic_touxiang is passed as the fallback image for the avatar.
        CuckooUtils.loadNetImgToView(item.getHeadpic(),helper.<ImageView>getView(R.id.user_image),R.mipmap.ic_touxiang);
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.phone,item.getUsername());
        helper.setText(R.id.type_name,type);
        // addtime is in seconds; multiplying by the long 1000L makes the product long, e.g. 1500
        // becomes 1,500,000 ms, before it is turned into a Date and formatted.
        helper.setText(R.id.time,TimeUtils.date2String(new Date(item.getAddtime()*1000L)));
    }
}
