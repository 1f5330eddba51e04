/*
 * Screen where a user, whose phone number comes from the launching intent's "tel" extra, asks for
 * a code and submits it with a new password. The code button asks the presenter to send a code and
 * starts a countdown shown on that same button. The change button passes the code field, the
 * password field and the stored number to the presenter, which calls changePassWordSuccess to show
 * a toast. The presenter is built in initPresenter and kept in mPresenter for the click handlers,
 * and requests tagged with this activity are cancelled when it is destroyed.
 */
package com.zaldarel.douyin.login.foundPassword.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.login.foundPassword.presenter.FoundPasswordPresenter;
import com.zaldarel.douyin.utils.CountDownUtil;
import com.zaldarel.douyin.utils.ToastUtil;

public class FoundPasswordActivity extends BaseActivity<FoundPasswordView, FoundPasswordPresenter> implements FoundPasswordView {


    @BindView(R.id.found_pass_send_code_edit)
    EditText sendCodeEdit;
    @BindView(R.id.new_pass_edit)
    EditText newPassEdit;
    @BindView(R.id.found_pass_finish)
    RelativeLayout foundPassFinish;
    @BindView(R.id.change_pass_btn)
    ImageView changePassBtn;

    private FoundPasswordPresenter mPresenter;
    private String tel;
    private CountDownUtil time;
    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_found_password;
    }

    @Override
    public FoundPasswordPresenter initPresenter() {
        mPresenter = new FoundPasswordPresenter(FoundPasswordActivity.this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null if the extra is absent; the value is passed unchanged to both requests.
        tel = getIntent().getStringExtra("tel");
        // 60000 ms in total with 1000 ms ticks, so the countdown runs 60 one-second steps on
        // getSendCodeBtn.
        time = new CountDownUtil(60000L, 1000L,getSendCodeBtn);
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mPresenter.getSendCode(tel);
               // The countdown starts at once, whether or not the send request later fails.
               time.start();
            }
        });
        // 144 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90), so the new password is
        // shown as typed.
        newPassEdit.setInputType(144);

        foundPassFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; setOnClickListener replaces the earlier listener, so one handler
        // stays active.
        changePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered code is sent with the new password.
                String s = sendCodeEdit.getText().toString();
                // Neither field is checked here, and empty strings go to the server as they are.
                mPresenter.checkSendCodePass(tel,s,newPassEdit.getText().toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void changePassWordSuccess() {
        ToastUtil.showLongToast("更改密码成功");
    }
}
