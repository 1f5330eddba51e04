/*
 * Binds official news rows with their title and a date built from news_time.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.OfficialMsgBackBean;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class OfficialMsgTableAdapter extends BaseQuickAdapter<OfficialMsgBackBean.NewsBean.DataBean,BaseViewHolder>{
    private Context context;
    public OfficialMsgTableAdapter(Context context,  @Nullable List<OfficialMsgBackBean.NewsBean.DataBean> data) {
        super(R.layout.item_official_msg_table, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialMsgBackBean.NewsBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getNews_title());
        // news_time is in seconds; multiplying by 1000L turns it into the long milliseconds Date
        // expects, e.g. 1500000000 becomes 1500000000000.
        helper.setText(R.id.tv_time,TimeUtils.date2String(new Date(item.getNews_time()*1000L)));
    }
}
