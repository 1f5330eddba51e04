/*
 * Shows the details of one wallet transaction, read from a JSON string passed in the launching
 * Intent under the extra "js". initView parses that string and fills the amount, type, status,
 * remark, time, account and transaction number views; if parsing throws a JSONException, the views
 * keep their layout text.
 */
package com.zaldarel.douyin.wallet;

import android.widget.TextView;

import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferSuccessActivity extends TranslucentActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transfer_success;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getString(R.string.transfer_success));
        JSONObject object = null;
        try {
            object = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The type, status and account labels are entries of Constant arrays indexed by integer
        // codes from the JSON; optInt yields 0 for a missing key, so a missing code shows the
        // first entry.
        if (object != null) {
            // Zero or positive amounts get a leading plus sign, and negative ones already carry
            // their minus; both show three decimals, so 12.5 becomes "+12.500". A missing key
            // gives NaN, and NaN >= 0 is false, so it takes the second branch.
            if (object.optDouble("transferMoeny") >= 0) {
                ((TextView) findViewById(R.id.tv_amount)).setText("+" + String.format("%.3f", object.optDouble("transferMoeny")));
            } else {
                ((TextView) findViewById(R.id.tv_amount)).setText(String.format("%.3f", object.optDouble("transferMoeny")));
            }
            ((TextView) findViewById(R.id.tv_type)).setText("交易类型-" + Constant.transferTypes[object.optInt("transactionType")]);
            ((TextView) findViewById(R.id.tv_status)).setText("当前状态：" + Constant.transferStatus[object.optInt("transactionStatus")]);
            ((TextView) findViewById(R.id.tv_detail)).setText("交易说明：" + object.optString("remark"));
            ((TextView) findViewById(R.id.tv_date)).setText("交易时间：" + object.optString("createTime"));
            ((TextView) findViewById(R.id.tv_account)).setText("交易账户：" + Constant.transferPayments[object.optInt("paymentId")]);
            ((TextView) findViewById(R.id.tv_form)).setText("交易单号：" + object.optString("transactionNumber"));
        }
    }
}
