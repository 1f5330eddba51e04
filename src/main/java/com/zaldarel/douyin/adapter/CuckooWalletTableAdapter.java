/*
 * Puts each string of the list into the amount field of the wallet row layout, leaving the
 * layout's other views as they are.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;

import java.util.List;

public class CuckooWalletTableAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {

    public CuckooWalletTableAdapter(@Nullable List<String> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_money,item.toString());
    }
}
