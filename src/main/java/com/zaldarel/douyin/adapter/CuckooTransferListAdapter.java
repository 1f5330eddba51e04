/*
 * Fills item_wallet_table rows with transfer records: recipient, amount, time and a review status.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.TransferListBackBean;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 转账列表适配器
 */

public class CuckooTransferListAdapter extends BaseQuickAdapter<TransferListBackBean.DataBean, BaseViewHolder> {
    public CuckooTransferListAdapter(@Nullable List<TransferListBackBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferListBackBean.DataBean item) {
        // The label is "转给(" plus the recipient name plus ")", marking the money as sent to that
        // person.
        helper.setText(R.id.tv_type,"转给("+item.getTransfer_name()+")");
        helper.setText(R.id.tv_money,item.getMoney());
        helper.setText(R.id.tv_time,TimeUtils.date2String(new Date(item.getAddtime()*1000L)));
        // Made visible on every bind, because consumption rows hide this view in the same shared
        // layout.
        helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        // Status 0 shows under review, 1 shows success, and any other value, e.g. 2 or -1, shows
        // failure.
        if (item.getStatus()==0){
            helper.setText(R.id.tv_state,"审核中");
        }else if (item.getStatus()==1){
            helper.setText(R.id.tv_state,"成功");
        }else {
            helper.setText(R.id.tv_state,"失败");
        }
    }

}
