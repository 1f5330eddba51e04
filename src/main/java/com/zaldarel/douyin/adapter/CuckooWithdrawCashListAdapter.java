/*
 * Binds withdrawal records into the shared wallet row layout: a fixed withdrawal label, the
 * amount, the time, and a visible status.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.CashAlipayListBean;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CuckooWithdrawCashListAdapter  extends BaseQuickAdapter<CashAlipayListBean.DataBean,BaseViewHolder> {

    public CuckooWithdrawCashListAdapter( @Nullable List<CashAlipayListBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashAlipayListBean.DataBean item) {
        helper.setText(R.id.tv_type,"提现");
        helper.setText(R.id.tv_money,item.getNew_money());
        // addtime is in seconds; multiplying by 1000L gives the long milliseconds Date expects.
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date(item.getAddtime()*1000L)));
        // Made visible explicitly because the earnings list hides this view in the same layout.
        helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        // Status 0 reads as under review and 1 as success; any other value shows failure.
        if(item.getStatus()==0){
            helper.setText(R.id.tv_state,"审核中");
        }else if(item.getStatus()==1){
            helper.setText(R.id.tv_state,"成功");
        }else {
            helper.setText(R.id.tv_state,"失败");
        }
    }
}
