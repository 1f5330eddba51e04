/*
 * Shows one transaction that arrives as a JSON string in the js intent extra. It fills the amount,
 * type, status, remark, time, payment account and transaction number views from that object.
 */
package com.zaldarel.douyin.wallet;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDetailActivity extends TranslucentActivity {
    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getString(R.string.page_form_2));

        JSONObject js = null;
        try {
            js = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Bad JSON leaves js null, so the page shows only its layout defaults. Missing integer
        // keys read as 0, which selects the first entry of each Constant array.
        if (js != null) {

            // Amounts of zero or more get the up icon and a plus sign, while others get the down
            // icon and keep their own minus sign. For example, 5 shows "+5.000" and -3.2 shows
            // "-3.200". A missing amount reads as NaN, which fails the test and takes the second
            // branch.
            if (js.optDouble("transferMoeny") >= 0) {
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_incom_up_big);
                ((TextView) findViewById(R.id.tv_amount)).setText("+" + String.format("%.3f", js.optDouble("transferMoeny")));
            } else {
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_incom_down_big);
                ((TextView) findViewById(R.id.tv_amount)).setText(String.format("%.3f", js.optDouble("transferMoeny")));
            }
            ((TextView) findViewById(R.id.tv_type)).setText("交易类型-" + Constant.transferTypes[js.optInt("transactionType")]);
            ((TextView) findViewById(R.id.tv_status)).setText("当前状态：" + Constant.transferStatus[js.optInt("transactionStatus")]);
            ((TextView) findViewById(R.id.tv_detail)).setText("交易说明：" + js.optString("remark"));
            ((TextView) findViewById(R.id.tv_date)).setText("交易时间：" + js.optString("createTime"));
            ((TextView) findViewById(R.id.tv_account)).setText("交易账户：" + Constant.transferPayments[js.optInt("paymentId")]);
            ((TextView) findViewById(R.id.tv_form)).setText("交易单号：" + js.optString("transactionNumber"));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transfer_detail;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }
}
