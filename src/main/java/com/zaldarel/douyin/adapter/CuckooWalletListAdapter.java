/*
 * Binds wallet earning rows: amount, time, and a type label picked from the style code, with the
 * state view hidden.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.WalletDetailListBean;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CuckooWalletListAdapter extends BaseQuickAdapter<WalletDetailListBean.DataBean,BaseViewHolder> {
    public CuckooWalletListAdapter(@Nullable List<WalletDetailListBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailListBean.DataBean item) {
        helper.setText(R.id.tv_money,item.getEarnings());
        // addtime is in seconds; the 1000L factor makes the product a long of milliseconds for
        // Date, e.g. 1600000000 becomes 1600000000000 without int overflow.
        helper.setText(R.id.tv_time, com.zaldarel.douyin.utils.TimeUtils.date2String(new Date(item.getAddtime()*1000L)));
        // The withdrawal list shows this view in the same row layout; here it is hidden on every
        // bind.
        helper.getView(R.id.tv_state).setVisibility(View.GONE);
        // Styles 1 to 4 each get their own label; any other value, 0 included, falls through to
        // the video reward label.
        if(item.getStyle()==1){
            helper.setText(R.id.tv_type,"平台分红");
        }else if( item.getStyle()==2){
            helper.setText(R.id.tv_type,"翻牌中奖");;
        }else if( item.getStyle()==3){
            helper.setText(R.id.tv_type,"邀请成功奖励");;
        }else if( item.getStyle()==4){
            helper.setText(R.id.tv_type,"充值奖励");;
        }else {
            helper.setText(R.id.tv_type,"看视频奖励");;
        }
    }


}
