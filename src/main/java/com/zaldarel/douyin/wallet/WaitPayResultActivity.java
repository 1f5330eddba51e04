/*
 * Shows the audit state of an offline order application and a service phone number, both read from
 * a JSON string in the Intent extra "js". After showing them, initView posts an apply_scucce event
 * carrying the audit status; WalletMainActivity handles that event by setting auditStatus to 0 in
 * its cached wallet data.
 */
package com.zaldarel.douyin.wallet;

import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.manage.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitPayResultActivity extends TranslucentActivity {
    private TextView mState;
    private TextView mServiceNumber;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wait_result;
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
        getTopBar().setTitle("线下报单");
        // Must run before the JSON is applied, since the code below writes into mState and
        // mServiceNumber.
        bindViews();
        JSONObject object = null;
        try {
            object = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            int auditStatus = object.optInt("auditStatus");
            // 0, 1 and 2 map to under review, approved and failed; any other value leaves the
            // layout text, and a missing key reads as 0.
            switch (auditStatus) {
                case 0:
                    mState.setText("申请审核中");
                    break;
                case 1:
                    mState.setText("审核通过");
                    break;
                case 2:
                    mState.setText("审核失败");
                    break;
            }
            mServiceNumber.setText(object.optString("serviceTel"));
            // Posted whenever the JSON parsed, whatever the status value.
            EventManager.post(EventManager.Type.apply_scucce, auditStatus);
        }
    }

    private void bindViews() {
        mState = (TextView) findViewById(R.id.state);
        mServiceNumber = (TextView) findViewById(R.id.serviceNumber);
    }
}
