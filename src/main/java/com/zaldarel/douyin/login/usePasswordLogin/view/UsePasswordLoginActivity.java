/*
 * Full-screen password login screen built on ButterKnife-bound views. Click handlers are attached
 * in onResume. The login button shows a wait dialog and hands the phone number and password to the
 * presenter. The presenter answers through the three view callbacks, and each of them closes that
 * dialog. On destroy, any OkGo requests tagged with this activity are cancelled.
 */
package com.zaldarel.douyin.login.usePasswordLogin.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.foundPassword.view.FoundPasswordActivity;
import com.zaldarel.douyin.login.register.view.UseRegActivity;
import com.zaldarel.douyin.login.usePasswordLogin.presenter.UsePassLoginPresenter;
import com.zaldarel.douyin.utils.StringUtils;
import com.zaldarel.douyin.utils.ToastUtil;

public class UsePasswordLoginActivity extends BaseActivity<UsePassLoginView, UsePassLoginPresenter> implements UsePassLoginView {

    @BindView(R.id.back_to_code_login)
    ImageView backToCodeLogin;
    @BindView(R.id.found_pass_btn)
    TextView foundPassBtn;
    @BindView(R.id.text_user_agreement_btn)
    TextView textUserAgreementBtn;
    @BindView(R.id.login_wrong_qa_btn)
    TextView loginWrongQaBtn;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    @BindView(R.id.tel_no_edit)
    EditText telNoEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Holds the same presenter returned from initPresenter, so click handlers can reach it; it is
     * null until initPresenter runs.
     */
    private UsePassLoginPresenter mPresenter;






    @Override
    public UsePassLoginPresenter initPresenter() {
        // The presenter is built with this activity as its view, which is how the callbacks below
        // get invoked.
        mPresenter = new UsePassLoginPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be set before any content is added to the window, so both calls sit
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//将标题栏去掉
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Listeners and the agreement text are set again on every resume. setOnClickListener
        // replaces the previous listener, so handlers do not pile up.
        super.onResume();
        backToCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsePasswordLoginActivity.this.finish();
            }
        });

        foundPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to password recovery needs a phone number. An empty field only shows a
                // toast, and a filled one is passed on under the "tel" extra.
                if (StringUtils.isEmptyOrNull(telNoEdit.getText().toString())) {
                    ToastUtil.showLongToast("请输入手机号码！");
                } else {
                    Intent intent = new Intent(UsePasswordLoginActivity.this, FoundPasswordActivity.class);
                    intent.putExtra("tel", telNoEdit.getText().toString());
                    startActivity(intent);
                }

            }
        });

        // The clickable span covers the last six characters of the notice string, so that string
        // must be at least six characters long or setSpan rejects the range; for a 20-character
        // string the span is 14 to 20.
        SpannableString ss = new SpannableString(getString(R.string.d_notice));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // Link colour comes from a resource and the underline is forced on, overriding the
                // default link look set by super.
                ds.setColor(getResources().getColor(R.color.login_wrong_qa_btn_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                //打开用户协议


                Toast.makeText(MyApplication.getAppContext(), "打开用户协议页面", Toast.LENGTH_LONG).show();
            }
        }, ss.length() - 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent highlight hides the tap background, and LinkMovementMethod is what lets
        // the span receive clicks at all.
        textUserAgreementBtn.setHighlightColor(Color.TRANSPARENT);
        textUserAgreementBtn.setText(ss);
        textUserAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());



        loginWrongQaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast("打开常见问题画面");
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before the check and stays open until the presenter calls one
                // of the view callbacks. The fields are sent as typed, with no local validation,
                // even when empty.
                CuckooDialogHelp.showWaitTextDialog(UsePasswordLoginActivity.this, "登录中...");
                mPresenter.checkPassword(telNoEdit.getText().toString(), passwordEdit.getText().toString());
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsePasswordLoginActivity.this, UseRegActivity.class);
                startActivity(intent);
            }
        });
    }



    @Override
    public void loginFailure() {
        CuckooDialogHelp.hideWaitDialog();
        ToastUtil.showLongToast("登录失败");
    }

    @Override
    public void openUserDetailPage() {
        // Only a toast here: the dialog closes but the screen stays open.
        CuckooDialogHelp.hideWaitDialog();
        ToastUtil.showLongToast("打开用户信息完善画面");
    }

    @Override
    public void openMainPage() {
        CuckooDialogHelp.hideWaitDialog();
        // A successful login just closes this screen after dismissing the dialog.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_password_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any OkGo requests tagged with this activity, so they do not finish against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

}
