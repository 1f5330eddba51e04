/*
 * Shows the user's bank cards as one item_bank_card_table row per BankListBean, writing the bank
 * name and card number exactly as the bean returns them.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.BankListBean;

import java.util.List;

/**
 * 银行卡管理表格适配器
 */

public class CuckooBankTableAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {
    public CuckooBankTableAdapter(@Nullable List<BankListBean> data) {
        super(R.layout.item_bank_card_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean item) {
        helper.setText(R.id.tv_bank_name,item.getBank_name());
        helper.setText(R.id.tv_cardnum,item.getBank_number());
    }
}
