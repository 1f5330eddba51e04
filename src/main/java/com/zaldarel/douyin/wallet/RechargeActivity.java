/*
 * Collects a recharge amount and a payment method, asks the server to create a charge, and hands
 * the reply to PayManager to start the chosen payment. The adapter's selected row and mType are
 * kept in step: position 0 goes with type 4, position 1 with type 5. The returned tradeNo is kept
 * in mPayNo so a later successful Event_PayFinish can call searchPay with it. finishPay then opens
 * PaySuccessActivity with the typed amount, posts Event_PayFinishFinal and closes.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.manage.PayManager;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends TranslucentActivity {
    @BindView(R.id.et_amount)
    ClearEditText mEtAmount;
    @BindView(R.id.payWayList)
    ListView mPayWayList;


    private PayWayListAdapter mAdapter;


    /**
     * paymentId sent to the server and the switch key for the payment call: 4 for row 0, 5 for row
     * 1.
     */
    int mType;
    /**
     * tradeNo from the last charge reply, read when Event_PayFinish arrives.
     */
    String mPayNo;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("充值");
        findViewById(R.id.layout_amount).requestFocus();
        initListView();
    }

    private void initListView() {
        mAdapter = new PayWayListAdapter(this);
        mPayWayList.setAdapter(mAdapter);

        //选择支付方式，银行卡和线下报单暂不可用
        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 2 and 3 only show a toast and fall into default, so mType and the
                // highlighted row stay as they were.
                switch (position) {
                    case 0:
                        mType = 4;
                        mAdapter.setCurSelectedPos(0);
                        break;
                    case 1:
                        mType = 5;
                        mAdapter.setCurSelectedPos(1);
                        break;
                    case 2:
                    case 3:
                        ToastUtil.showShortToast("暂未开放");
                    default:
                        break;
                }


            }
        });
        // Defaults to the first row and type 4 so a confirm without any tap still sends a
        // paymentId.
        mType = 4;
        mAdapter.setCurSelectedPos(0);
    }

    @OnClick(R.id.btn_confirm)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_confirm) {
            if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                mEtAmount.setError("金额不能为空");
                return;
            }
            String price = mEtAmount.getText().toString();
            // Parsing only validates; the original string, not the parsed number, is sent as
            // "money". For example, "10.50" goes out as "10.50", while "10a" sets an error and
            // stops.
            try {
                Double.parseDouble(price);
            } catch (Exception e) {
                mEtAmount.setError("金额不合法");
                return;
            }

            JSONObject params = new JSONObject();
            try {
                params.put("userId", mUserInfo.getUid());
                params.put("money", price);
                params.put("paymentId", mType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CuckooDialogHelp.showWaitTextDialog(this, "...");
            OkGo.<String>post("https://pay.example/charge/form/charge")
                    .upJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            CuckooDialogHelp.hideWaitDialog();
                            String result = new CuckooApiResultUtils<String>().getResult(response.body());
                            if (result == null) return;
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Type 4 passes only the reply's "sign" field to payAli, while type 5
                            // passes the whole reply object to payWX.
                            switch (mType) {
                                case 4:
                                    mPayNo = obj.optString("tradeNo");
                                    PayManager.getInstance().payAli(RechargeActivity.this, obj.optString("sign"));
                                    break;
                                case 5:
                                    mPayNo = obj.optString("tradeNo");
                                    PayManager.getInstance().payWX(RechargeActivity.this, obj);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            CuckooDialogHelp.hideWaitDialog();
                        }
                    });

        }
    }

    @Override
    protected void finishPay() {
        super.finishPay();
        // The amount is read from the field again here, so it is whatever the field holds when
        // payment finishes.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("amount", mEtAmount.getText().toString());
        startActivity(intent);
        EventManager.post(EventManager.Type.Event_PayFinishFinal);
        finish();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        switch ((EventManager.Type) event.type) {
            case Event_PayFinish:
                // event.data is cast to boolean, so Event_PayFinish must carry a Boolean; only
                // true triggers searchPay.
                if (((boolean) event.data)) {
                    searchPay(mPayNo, true);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initSet() {

    }
}
