/*
 * Binds each transaction JSON object to a row: convert picks icon and sign from transferMoeny,
 * turns transactionType into a label through Constant.transferTypes and shows createTime as given,
 * while the listener set in the constructor hands the tapped row's whole object to the detail
 * screen as JSON text.
 */
package com.zaldarel.douyin.wallet.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.wallet.TransferDetailActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Transaction rows: income or expense icon, type, time and signed amount, formatted as on
 * TransferDetailActivity. A tap opens that screen with the row's JSON as "js".
 */
public class TransferListItem extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TransferListItem(@Nullable List<JSONObject> data) {
        super(R.layout.item_transfer_info, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TransferDetailActivity.class);
                // getData() holds the same objects that convert binds, so the detail screen gets
                // every field of the row, not only the shown ones; it has to parse the string
                // again.
                intent.putExtra("js", getData().get(position).toString());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject data) {
        // Zero counts as income, as on the detail screen.
        if (data.optDouble("transferMoeny") >= 0) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_incom_up_big);
            // For 12.5 this shows "+12.500"; a negative amount gets its minus from the format
            // itself, so only this branch adds a sign. A missing key gives NaN from optDouble,
            // which fails the test and goes to the expense branch.
            helper.setText(R.id.tv_amount, "+" + String.format("%.3f", data.optDouble("transferMoeny")));
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_incom_down_big);
            helper.setText(R.id.tv_amount, String.format("%.3f", data.optDouble("transferMoeny")));
        }
        // transactionType is used as an array index: a missing value reads as 0 and shows the
        // first label, and the value must stay inside the array's range.
        helper.setText(R.id.tv_type, "交易类型-" + Constant.transferTypes[data.optInt("transactionType")]);
        helper.setText(R.id.tv_date, data.optString("createTime"));
    }
}
