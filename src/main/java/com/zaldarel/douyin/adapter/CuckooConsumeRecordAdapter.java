/*
 * Fills item_wallet_table rows with consumption records: a type label chosen by style, the amount
 * spent and the time.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.ConsumeRecordBean;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 消费记录适配器
 */

public class CuckooConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecordBean.DataBean, BaseViewHolder> {
    public CuckooConsumeRecordAdapter(@Nullable List<ConsumeRecordBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordBean.DataBean item) {
        // Only style 2 (flip-card spending) and style 6 (virtual-coin purchase) get a label; any
        // other style leaves tv_type unchanged.
        if (item.getStyle()==2){
            helper.setText(R.id.tv_type,"翻牌消费");
        }else if (item.getStyle()==6){
            helper.setText(R.id.tv_type,"虚拟币购买");
        }
        helper.setText(R.id.tv_money,item.getConsumption());
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date(item.getAddtime()*1000L)));
        // The status column, which the transfer list shows through this same layout, is hidden for
        // consumption rows.
        helper.getView(R.id.tv_state).setVisibility(View.GONE);
    }
}
