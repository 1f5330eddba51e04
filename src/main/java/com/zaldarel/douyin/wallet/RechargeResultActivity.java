/*
 * Shows the audit state and service phone number from the JSON in the "js" extra, then posts
 * Recharge_Finish. auditStatus 1, 2 and 3 each map to a status text. Any other value, or an extra
 * that fails to parse, leaves the state view as the layout sets it.
 */
package com.zaldarel.douyin.wallet;

import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.manage.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeResultActivity extends TranslucentActivity{


    private TextView mState;
    private TextView mServiceNumber;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("审核");
        // The views are looked up by hand and must be found before the parsed JSON fills them.
        bindViews();
        JSONObject obj = null;
        try {
            obj = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (obj != null) {
            switch (obj.optInt("auditStatus")) {
                case 1:
                    mState.setText("待处理");
                    break;
                case 2:
                    mState.setText("提现成功");
                    break;
                case 3:
                    mState.setText("被驳回");
                    break;
            }
            mServiceNumber.setText(obj.optString("serviceTel"));

        }

        // Posted even when parsing threw JSONException and nothing was filled in.
        EventManager.post(EventManager.Type.Recharge_Finish);
    }

    private void bindViews() {
        mState = (TextView) this.findViewById(R.id.state);
        mServiceNumber = (TextView) this.findViewById(R.id.serviceNumber);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wait_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

}
