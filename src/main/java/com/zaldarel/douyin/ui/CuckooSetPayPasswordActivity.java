/*
 * Lets the signed-in user set a pay password, confirmed by an SMS code sent to the stored phone
 * number. The send button asks the presenter for a code and starts a 60-second countdown on that
 * button. The confirm button checks both password fields and the code, then changePayPassword
 * sends the token, phone, password and code. A successful result shows a toast, posts
 * set_pwd_success through EventManager and closes the activity.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.login.useCodeLogin.presenter.UseCodeLoginPresenter;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginView;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.CountDownUtil;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooSetPayPasswordActivity extends BaseActivity<UseCodeLoginView, UseCodeLoginPresenter> implements UseCodeLoginView {
    /**
     * Assigned only in initPresenter; the send-code click calls it.
     */
    UseCodeLoginPresenter mPresenter;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    private CountDownUtil time;


    /**
     * Only a non-null result from getResult counts as success; a null one leaves the screen open
     * and shows nothing.
     */
    private void changePayPassword(String tel, String paypassword, String code) {
        CuckooApiUtils.changePayPassword(CuckooModelUtils.getUserInfoModel().getToken(), tel, paypassword, code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());
                if (result != null) {
                    ToastUtil.showShortToast("设置成功");
                    EventManager.post(EventManager.Type.set_pwd_success);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);

        String tel = CuckooModelUtils.getUserInfoModel().getTel();
        // Masks the phone number as its first three characters, four asterisks, and everything
        // from index 7 on; for example, an 11-digit number keeps digits 1 to 3 and 8 to 11.
        tvPhoneNum.setText("接收手机号：" + tel.substring(0, 3) + "****" + tel.substring(7, tel.length()));
        // Counts down 60,000 ms in 1,000 ms ticks and drives the text and state of getSendCodeBtn.
        time = new CountDownUtil(1000 * 60, 1000, getSendCodeBtn);
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getSendPayPasswordCode(CuckooModelUtils.getUserInfoModel().getToken(), CuckooModelUtils.getUserInfoModel().getTel());
                // The countdown starts straight after the request is made, whatever its result.
                time.start();
            }
        });
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with a toast: empty
                // password, empty confirmation, mismatch, then empty code. The match trims both
                // fields, but the password is sent as typed.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入确认密码");
                    return;
                }
                if (!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("确认密码和密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }
                changePayPassword(CuckooModelUtils.getUserInfoModel().getTel(), etPassword.getText().toString(), etCode.getText().toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_pay_password;
    }

    @Override
    public UseCodeLoginPresenter initPresenter() {
        mPresenter = new UseCodeLoginPresenter(this);
        return mPresenter;
    }

    /**
     * Empty because this screen has no use for the login callbacks that UseCodeLoginView requires.
     */
    @Override
    public void openMainPage() {

    }

    @Override
    public void loginFailure() {

    }

    @Override
    public void openUserDetailPage(String userId) {
    }
}
