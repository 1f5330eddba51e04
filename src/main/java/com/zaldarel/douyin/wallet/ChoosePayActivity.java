/*
 * Lets the user pick a payment method for an earlier application and starts the payment. It reads
 * userId, roleId, areaId and price from the starting intent, shows the price, and on confirm posts
 * those values with the chosen method code. The reply goes to PayManager for Alipay or WeChat, or
 * opens OfflineFormActivity for offline payment. The trade number kept from that reply is checked
 * through searchPay once a pay-finish event reports success. finishPay opens the success screen
 * and broadcasts apply_scucce, which closes this screen and CityApplyActivity.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.manage.PayManager;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePayActivity extends TranslucentActivity {


    private ListView mPayWayList;
    private TextView mPayMoney;
    private Button mSure;
    private PayWayListAdapter mAdapter;
    UserInfoBean mUserInfo;

    /**
     * Payment method code sent as paymentId: list position plus 4, giving 4, 5 or 7 depending on
     * the row; it also picks the branch taken on the server reply.
     */
    int mType;


    @Override
    protected void initView() {
        super.initView();

        getTopBar().setTitle("请选择支付方式");

        // User info supplies the token appended to the request URL.
        mUserInfo = CuckooModelUtils.getUserInfoModel();

        bindViews();

        // Must follow bindViews, which looks up the list this configures.
        initListView();
    }

    //------------------------------------------------------------------------------------
    private void setPayMoney(String money) {

        mPayMoney.setText(money);
    }

    private void bindViews() {
        mPayMoney = findViewById(R.id.payMoney);
        mPayWayList = findViewById(R.id.payWayList);
        mSure = findViewById(R.id.sure);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wait dialog is hidden in onSuccess and onError.
                CuckooDialogHelp.showWaitTextDialog(ChoosePayActivity.this, "支付中...");

                JSONObject jo = new JSONObject();

                try {
                    // CityApplyActivity supplies these extras, together with price, from the
                    // values it submitted.
                    jo.put("userId", getIntent().getStringExtra("userId"));
                    jo.put("roleId", getIntent().getIntExtra("roleId", 0));
                    jo.put("areaId", getIntent().getStringExtra("areaId"));
                    jo.put("paymentId", mType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ((PostRequest) OkGo.post("https://pay.example/boluo_charge/form/offlineForm?token=" + mUserInfo.getToken()).upJson(jo))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                CuckooDialogHelp.hideWaitDialog();

                                CuckooApiResultUtils<Object> resultUtils = new CuckooApiResultUtils<>();
                                String result = resultUtils.getResult(response.body());

                                // When getResult yields null, nothing happens beyond hiding the
                                // wait dialog.
                                if (result != null) {
                                    JSONObject resultJo = null;

                                    try {
                                        resultJo = new JSONObject(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    switch (mType) {

                                        case 4://支付宝
                                            // Kept in mPayNo so the pay-finish event can look the
                                            // trade up later.
                                            mPayNo = resultJo.optString("tradeNo");
                                            String payInfo = resultJo.optString("sign");
                                            PayManager.getInstance().payAli(ChoosePayActivity.this, payInfo);
                                            break;
                                        case 5://微信
                                            mPayNo = resultJo.optString("tradeNo");
                                            // WeChat receives the whole reply object, whereas
                                            // Alipay gets only its sign field.
                                            PayManager.getInstance().payWX(ChoosePayActivity.this, resultJo);
                                            break;
                                        case 7://线下
                                            Intent intent = new Intent();
                                            // The offline form receives the raw reply as JSON
                                            // text, together with the payer and price from this
                                            // screen's intent.
                                            intent.putExtra("js", resultJo.toString());
                                            intent.putExtra("userId", getIntent().getStringExtra("userId"));
                                            intent.putExtra("price", getIntent().getDoubleExtra("price", 0));
                                            intent.setClass(ChoosePayActivity.this, OfflineFormActivity.class);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);

                                CuckooDialogHelp.hideWaitDialog();
                                ToastUtil.showShortToast("支付失败");
                            }
                        });

            }
        });

        // Shows the price with three decimals, e.g. 12.5 becomes "12.500"; this same text is later
        // sent to the success screen as amount.
        mPayMoney.setText(String.format("%.3f", getIntent().getDoubleExtra("price", 0.0)));
        setTextViewStyles(mPayMoney);

    }

    public void setTextViewStyles(TextView tv) {
        // The gradient spans horizontally from x 0 to one text-size width; CLAMP keeps the end
        // colour for glyphs beyond that.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, tv.getPaint().getTextSize(), 0, Color.parseColor("#FF00B9"), Color.parseColor("#FF2F2F"), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    private void initListView() {

        mAdapter = new PayWayListAdapter(this);
        mPayWayList.setAdapter(mAdapter);

        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 2 would map to code 6 and is refused with a toast, leaving the previous
                // choice selected; rows 0, 1 and 3 map to 4, 5 and 7.
                if (position != 2) {
                    mType = position + 4;
                    mAdapter.setCurSelectedPos(position);
                } else {
                    ToastUtil.showShortToast("暂未开放");
                }
            }
        });

        // Defaults to the first row and code 4, so confirming without tapping a row pays with that
        // method.
        mType = 4;
        mAdapter.setCurSelectedPos(0);
    }

    /**
     * Trade number from the last Alipay or WeChat reply; offline payments do not set it.
     */
    String mPayNo;


    @Override
    protected void finishPay() {
        super.finishPay();

        Intent intent = new Intent(this, PaySuccessActivity.class);
        // The amount is the formatted text shown on screen, not the raw double.
        intent.putExtra("amount", mPayMoney.getText().toString());
        startActivity(intent);

        EventManager.post(EventManager.Type.apply_scucce);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        switch ((EventManager.Type) event.type) {
            case apply_scucce:
                finish();
                break;
            case Event_PayFinish:
                // event.data is cast to boolean, so this event must carry a Boolean; only true
                // triggers the trade lookup.
                if ((boolean) event.data) {
                    searchPay(mPayNo, true);
                }
                break;
        }
    }

    //-----------------------------------------------------------------------------------------------
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_pay_way;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

}
