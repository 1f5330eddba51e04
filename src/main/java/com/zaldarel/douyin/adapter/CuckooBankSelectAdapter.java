/*
 * Lists bank types for selection, binding only each BankTypeBean's bank name into an
 * item_bank_select_table row; the caller owns and supplies the list.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.BankTypeBean;

import java.util.List;

/**
 * 银行选择适配器
 */

public class CuckooBankSelectAdapter extends BaseQuickAdapter<BankTypeBean, BaseViewHolder> {
    public CuckooBankSelectAdapter(@Nullable List<BankTypeBean> data) {
        super(R.layout.item_bank_select_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankTypeBean item) {
        helper.setText(R.id.tv_bankname,item.getBank_name());
    }

}
