/*
 * Collects a transfer recipient (account phone and name), an amount and an optional remark, and
 * validates them. It then asks for the payment password and posts the transfer as JSON to the
 * wallet service. The recipient fields can also be filled by scanning a QR code from the top-bar
 * button, and that result comes back through onActivityResult. hasSetPwd starts from the payPsd
 * intent extra and turns true when a set_pwd_success event arrives, so a user sent off to set a
 * password can confirm again without leaving this screen.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.ui.CuckooSetPayPasswordActivity;
import com.zaldarel.douyin.utils.Utils;
import com.zaldarel.douyin.widget.ClearEditText;
import com.zaldarel.douyin.widget.MsgDialog;
import com.zaldarel.douyin.widget.PayPwdView;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferActivity extends TranslucentActivity {

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_num)
    ClearEditText mEtNum;
    @BindView(R.id.et_remark)
    ClearEditText mEtRemark;

    /**
     * When false, the confirm button opens the password-setup screen instead of the password
     * dialog.
     */
    boolean hasSetPwd;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getString(R.string.transfer));
        Button rightButton = getTopBar().addRightTextButton(R.string.sao, R.id.tv_right_sao);
        rightButton.setTextColor(0xffffffff);
        rightButton.setTextSize(14);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_sao);
        // Both bounds use 24dp converted to pixels so the scan icon keeps its size on every
        // density. setCompoundDrawables only draws drawables whose bounds are already set.
        drawable.setBounds(0, 0, Utils.dipToPixels(this, 24), Utils.dipToPixels(this, 24));
        rightButton.setCompoundDrawables(drawable, null, null, null);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TransferActivity.this, ZxingActivity.class);
                // The scan result returns to onActivityResult under REQUEST_CODE (1000).
                startActivityForResult(i, REQUEST_CODE);
            }
        });

        hasSetPwd = getIntent().getBooleanExtra("payPsd", false);
    }

    /**
     * Only btn_confirm runs the transfer checks. Each check that fails returns before anything is
     * sent.
     */
    @OnClick(R.id.btn_confirm)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_confirm) {
            String account = checkEdit(R.id.et_account);
            if (account == null) {
                return;
            }
            // Compares the entered account with the signed-in user's phone number so that users
            // cannot transfer to themselves.
            if (mUserInfo.getTel().equals(account)) {
                ToastUtils.showShortToast(this, "不能转给自己");
                return;
            }
            String name = checkEdit(R.id.et_name);
            if (name == null) {
                return;
            }
            String num = checkEdit(R.id.et_num);
            if (num == null) {
                return;
            }
            // The amount must parse as a double greater than zero. For example, "0" and "-5" hit
            // the first toast, "abc" throws and hits the second, and "12.5" passes.
            try {
                double d = Double.parseDouble(num);
                if (d <= 0) {
                    ToastUtils.showShortToast(this, "数量必须大于0");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(this, "数量不合法");
                return;
            }

            // Without a payment password the user is sent to set one and must tap confirm again
            // afterwards.
            if (!hasSetPwd) {
                Intent i = new Intent(TransferActivity.this, CuckooSetPayPasswordActivity.class);
                startActivity(i);
                return;
            }
            final MsgDialog msgDialog = new MsgDialog(this, "取消", null, "请输入支付密码");
            msgDialog.showDialog(0);

            PayPwdView payPwdView = new PayPwdView(this);
            msgDialog.setContentLayout(payPwdView);
            payPwdView.setPadding(Utils.dipToPixels(this, 20), Utils.dipToPixels(this, 10), Utils.dipToPixels(this, 20), Utils.dipToPixels(this, 10));
            payPwdView.setListener(new PayPwdView.Listener() {
                @Override
                public void onFinish(String pwd) {
                    // The password dialog closes as soon as the full password is entered, before
                    // the request starts.
                    msgDialog.cancel();
                    CuckooDialogHelp.showWaitTextDialog(TransferActivity.this, "正在转账");

                    JSONObject js = new JSONObject();
                    try {
                        // The amount is parsed again from the already validated text, and
                        // transactionType is fixed at 1 on this screen. An empty remark is put as
                        // null, which org.json's put treats as removing the key, so the remark
                        // field is left out of the body.
                        js.put("userId", mUserInfo.getUid());
                        js.put("tel", account);
                        js.put("name", name);
                        js.put("transferMoeny", Double.parseDouble(num));
                        js.put("remark", TextUtils.isEmpty(mEtRemark.getText().toString()) ? null : mEtRemark.getText().toString());
                        js.put("paypwd", pwd);
                        js.put("transactionType", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The token travels in the query string, while the rest of the data goes in
                    // the JSON body.
                    PostRequest request = OkGo.post("https://wallet.example/boluo_charge/form/createTransfer?token=" + mUserInfo.getToken())
                            .upJson(js);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            CuckooDialogHelp.hideWaitDialog();
                            String res = new CuckooApiResultUtils<>().getResult(response.body());
                            // A null result only hides the wait dialog, and the user stays on the
                            // form.
                            if (res == null)
                                return;

                            // The raw result string is forwarded unparsed as the js extra before
                            // refresh_wallet is posted through EventManager.
                            Intent i = new Intent(TransferActivity.this, TransferSuccessActivity.class);
                            i.putExtra("js", res);
                            startActivity(i);
                            EventManager.post(EventManager.Type.refresh_wallet);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            CuckooDialogHelp.hideWaitDialog();
                            ToastUtils.showShortToast(TransferActivity.this, "转账失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * These are the request codes matched in onActivityResult. REQUEST_CODE is the one used when
     * launching the scanner.
     */
    public int REQUEST_CODE = 1000;
    public int REQUEST_CODE_2 = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries a JSON string whose tel and nickName fill the account and
                // name fields. result_type 2 means the code could not be decoded. Unparseable JSON
                // is printed, and the fields stay unchanged.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    try {
                        JSONObject js = new JSONObject(result);
                        mEtAccount.setText(js.optString("tel"));
                        mEtName.setText(js.optString("nickName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
        // For REQUEST_CODE_2, the result_string extra is used directly as the account.
        if (requestCode == REQUEST_CODE_2) {
            //处理扫描结果（在界面上显示）
            String nextTel = data.getStringExtra("result_string");
            mEtAccount.setText(nextTel);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        EventManager.Type action = (EventManager.Type) event.type;
        // Only set_pwd_success is handled here, and other event types pass through the switch
        // untouched.
        switch (action) {
            case set_pwd_success:
                hasSetPwd = true;
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }
}
