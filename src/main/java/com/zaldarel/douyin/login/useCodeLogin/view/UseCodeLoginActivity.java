/*
 * Runs the phone-and-SMS-code login screen. The phone field toggles the agreement row and the
 * send-code button, the send button asks the presenter for a code and starts a countdown, and the
 * login button checks the inputs, shows a wait dialog and hands phone, code and invite code to the
 * presenter. The presenter answers through the UseCodeLoginView callbacks, each of which hides
 * that dialog. OkGo requests tagged with this activity are dropped on destroy.
 */
package com.zaldarel.douyin.login.useCodeLogin.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.useCodeLogin.presenter.UseCodeLoginPresenter;
import com.zaldarel.douyin.login.usePasswordLogin.view.UsePasswordLoginActivity;
import com.zaldarel.douyin.login.userDetailComplete.view.UserDetailCompleteActivity;
import com.zaldarel.douyin.utils.CountDownUtil;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.ToastUtil;

/**
 * <实现验证码登录>
 */
public class UseCodeLoginActivity extends BaseActivity<UseCodeLoginView, UseCodeLoginPresenter> implements UseCodeLoginView {

    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;
    /**
     * Set in initPresenter, not by ButterKnife; every presenter call in the listeners goes through
     * this field.
     */
    UseCodeLoginPresenter mPresenter;
    @BindView(R.id.tel_no_edit)
    EditText telNoEdit;
    @BindView(R.id.layout_user_agreement_ok)
    LinearLayout layoutUserAgreementOk;
    @BindView(R.id.layout_other_social_login)
    LinearLayout layoutOtherSocialLogin;
    @BindView(R.id.text_user_agreement_btn)
    TextView textUserAgreementBtn;
    @BindView(R.id.send_code_edit)
    EditText sendCodeEdit;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    @BindView(R.id.go_to_pass_login)
    TextView goToPassLogin;
    @BindView(R.id.login_wrong_qa_btn)
    TextView loginWrongQaBtn;
    @BindView(R.id.use_code_login_finish)
    ImageView useCodeLoginFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so both window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        super.onCreate(savedInstanceState);
        // Built here, not at the field declaration, because at construction time getSendCodeBtn is
        // still null.
        time = new CountDownUtil(60000, 1000, getSendCodeBtn);
        telNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("=============>s; " + s);
                // One character shows the agreement row, but two are needed to enable sending:
                // typing "1" shows the row and keeps the button grey and unclickable, "13" turns
                // it white and clickable.
                if (s.length() > 0) {
                    layoutUserAgreementOk.setVisibility(View.VISIBLE);
                } else {
                    layoutUserAgreementOk.setVisibility(View.GONE);
                }
                if (s.length() > 1) {
                    getSendCodeBtn.setClickable(true);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    getSendCodeBtn.setClickable(false);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.phone_input_hint_color));
                }
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only phone and code are required; the invite code is passed as typed, possibly
                // empty. The wait dialog shown below stays up until openMainPage,
                // openUserDetailPage or loginFailure hides it.
                if (TextUtils.isEmpty(telNoEdit.getText().toString())) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (TextUtils.isEmpty(sendCodeEdit.getText().toString())) {
                    ToastUtil.showShortToast("验证码不能为空");
                } else {
                    CuckooDialogHelp.showWaitTextDialog(UseCodeLoginActivity.this,"登录中...");
                    mPresenter.checkSendCode(telNoEdit.getText().toString(), sendCodeEdit.getText().toString(), etInviteCode.getText().toString());
                }
            }
        });
        //获取验证码并开始倒计时
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts straight away, without waiting for the presenter to report
                // whether the code was sent.
                mPresenter.getSendCode(telNoEdit.getText().toString());
                time.start();
            }
        });
        useCodeLoginFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置用户协议
        SpannableString spannableString =
                new SpannableString(getString(R.string.d_notice));
        // Only the last six characters of the notice are clickable; for a 20-character string the
        // span covers indices 14 to 20. The string must have at least six characters, or the start
        // index is negative and setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(getResources().getColor(R.color.login_wrong_qa_btn_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                //点击后提示打开用户协议页面
                Toast.makeText(MyApplication.getAppContext(), "打开用户协议页面", Toast.LENGTH_LONG).show();
            }
        }, spannableString.length() - 6, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textUserAgreementBtn.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        textUserAgreementBtn.setText(spannableString);
        textUserAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume; each call replaces the previous listener, so listeners do not
        // pile up.
        goToPassLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps the two login screens from stacking.
                startActivity(new Intent(UseCodeLoginActivity.this, UsePasswordLoginActivity.class));
                finish();
            }
        });
        loginWrongQaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast("打开常见问题画面");
            }
        });
    }


    @Override
    public UseCodeLoginPresenter initPresenter() {
        this.mPresenter = new UseCodeLoginPresenter(this);
        return mPresenter;
    }

    @Override
    public void openMainPage() {
        // Finishes without setResult, so the caller gets the default cancelled result, unlike
        // openUserDetailPage.
        CuckooDialogHelp.hideWaitDialog();
        finish();
    }

    @Override
    public void openUserDetailPage(String uid) {
        CuckooDialogHelp.hideWaitDialog();
        // The uid goes to the detail screen under the "uid" extra, and RESULT_OK is set before
        // finishing so the starting activity sees success.
        startActivity(new Intent(this, UserDetailCompleteActivity.class).putExtra("uid", uid));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void loginFailure() {
        CuckooDialogHelp.hideWaitDialog();
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up by UseCodeLoginActivity_ViewBinding, or
        // binding fails.
        return R.layout.activity_use_code_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so late responses do not call back into
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    private CountDownUtil time;
}
