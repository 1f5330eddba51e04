/*
 * Drives a phone-number registration screen: it shows or hides sections as the number is typed,
 * checks that the number, SMS code and invite code are filled in before passing them to
 * UseRegPresenter, and starts a one-minute countdown when a code is requested. The presenter
 * reports back through the UseRegView callbacks. These either close the screen, open the detail
 * page with the returned uid, or hide the wait dialog on failure. Pending OkGo requests tagged
 * with this activity are dropped when it is destroyed.
 */
package com.zaldarel.douyin.login.register.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.zaldarel.douyin.login.register.presenter.UseRegPresenter;
import com.zaldarel.douyin.login.userDetailComplete.view.UserDetailCompleteActivity;
import com.zaldarel.douyin.utils.CountDownUtil;
import com.zaldarel.douyin.utils.ToastUtil;

public class UseRegActivity extends BaseActivity<UseRegView, UseRegPresenter> implements UseRegView {

    //---------------------------------------------Params-----------------------------------------------

    UseRegPresenter mPresenter;

    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;

    @BindView(R.id.tel_no_edit)
    EditText telNoEdit;

    @BindView(R.id.layout_user_agreement_ok)
    LinearLayout layoutUserAgreementOk;

    @BindView(R.id.layout_other_social_login)
    LinearLayout layoutOtherSocialLogin;

    @BindView(R.id.text_user_agreement_btn)
    TextView textUserAgreementBtn;

    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    @BindView(R.id.send_code_edit)
    EditText etSendCode;

    @BindView(R.id.login_btn)
    ImageView loginBtn;

    //倒计时类（已封装）
    private CountDownUtil time;
    //---------------------------------------------Operation---------------------------------------------

    /**
     * 界面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both window calls come before super.onCreate because a window feature must be requested
        // before any content view is set; the view fields are only used after it returns.
        super.onCreate(savedInstanceState);

        /**
         *
         * 释放1分钟
         *
         * 每1秒走一次
         *
         * 将1分钟Button赋值给CountDownUtil
         * */
        time = new CountDownUtil(60000, 1000, getSendCodeBtn);

        /**
         * 对电话号码输入框进行监听
         * */
        telNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty number swaps the social-login block for the agreement block, and
                // clearing the field swaps them back.
                if (editable.length() > 0) {
                    layoutUserAgreementOk.setVisibility(View.VISIBLE);
                    layoutOtherSocialLogin.setVisibility(View.GONE);
                } else {
                    layoutUserAgreementOk.setVisibility(View.GONE);
                    layoutOtherSocialLogin.setVisibility(View.VISIBLE);
                }

                // The send-code button is enabled only from two characters on; e.g. typing "1"
                // gives length 1, takes the else branch and leaves it unclickable in the hint
                // colour.
                if (editable.length() > 1) {
                    getSendCodeBtn.setClickable(true);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    getSendCodeBtn.setClickable(false);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.phone_input_hint_color));
                }
            }
        });
        /**
         * 准备开始登录了
         * */
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先判断手机号码非空
                if (TextUtils.isEmpty(telNoEdit.getText().toString())) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                //判断验证码不为空
                if (TextUtils.isEmpty(etSendCode.getText().toString())) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }

                //判断推荐ID不为空
                if (TextUtils.isEmpty(etInviteCode.getText().toString())) {
                    ToastUtil.showShortToast("推荐ID不能为空");
                    return;
                }
                // Reached only when all three fields are non-empty; the checks run in order and
                // stop at the first empty one, so at most one toast shows. The wait dialog opened
                // here is closed by loginFailure.
                CuckooDialogHelp.showWaitTextDialog(UseRegActivity.this, "注册中...");
                // The raw field text is passed without trimming, so a value made only of spaces
                // still passes the empty checks above.
                mPresenter.register(telNoEdit.getText().toString(), etSendCode.getText().toString(), "", etInviteCode.getText().toString());
            }
        });
        /**
         * 获取短信验证码
         * */
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts right after the request is sent, without waiting for the
                // presenter's result.
                mPresenter.getSendCode(telNoEdit.getText().toString());
                time.start();
            }
        });

        /**
         * 对“用户同意协议书”进行设置
         * */
        SpannableString spannableString = new SpannableString(getString(R.string.d_notice));
        ClickableSpan clickableSpan = new ClickableSpan() {
            //对clickSpan进行设置
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // After the default link styling is applied, the colour is replaced and the
                // underline kept, for the span's text only.
                ds.setColor(getResources().getColor(R.color.login_wrong_qa_btn_color));
                ds.setUnderlineText(true);
            }

            //点击时提示打开用户协议页面
            @Override
            public void onClick(View view) {
                Toast.makeText(MyApplication.getAppContext(), "打开用户协议页面", Toast.LENGTH_LONG).show();
            }
        };
        //设置作用的位置
        spannableString.setSpan(clickableSpan, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the last six characters of the notice text, e.g. a 20-character string
        // gets indices 14 to 19; a transparent highlight keeps the tapped span from being painted
        // with a highlight box.
        textUserAgreementBtn.setHighlightColor(Color.TRANSPARENT);
        textUserAgreementBtn.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan, so
        // its onClick would never run.
        textUserAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_reg;
    }

    /**
     * 初始化Presenter
     */
    @Override
    public UseRegPresenter initPresenter() {
        mPresenter = new UseRegPresenter(this);
        return mPresenter;
    }



    @Override
    public void openMainPage() {
        // Only finishes this screen, so whatever activity lies below it in the back stack is
        // shown.
        finish();
    }

    @Override
    public void openUserDetailPage(String uid) {
        // The uid reaches UserDetailCompleteActivity as the "uid" extra, and this screen is
        // finished so pressing back does not return to registration.
        startActivity(new Intent(this, UserDetailCompleteActivity.class).putExtra("uid", uid));
        finish();
    }

    @Override
    public void loginFailure() {
        // Closes the wait dialog opened by the register tap before showing the failure toast.
        CuckooDialogHelp.hideWaitDialog();
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * activity被销毁时，同时取消以此为标记的所有请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
