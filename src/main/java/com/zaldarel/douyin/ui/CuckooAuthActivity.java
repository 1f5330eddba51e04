/*
 * Collects a real name and an ID card number, requires both to be non-empty, then sends them with
 * the user's token to the certification endpoint. initView wires the back arrow and the confirm
 * button, and requestAuth sends the request. The activity closes only when
 * CuckooApiResultUtils.getResult returns a non-null value for the response body. Views are bound
 * by ButterKnife in onCreate after super.onCreate has run.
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
import com.zaldarel.douyin.adapter.CuckooVipPaySelectAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooAuthActivity extends CuckooBaseActivity {

    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private List<String> list = new ArrayList<>();

    private CuckooVipPaySelectAdapter adapter;
    private int page = 1;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置 activity 全屏
        // The base class top bar is hidden; the layout's own iv_top_back view acts as the back
        // control and simply finishes the activity.
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before card number, and the first empty field shows its toast
                // and returns, so no request is sent. TextUtils.isEmpty tests only for zero
                // length, so text made of spaces passes.
                if(TextUtils.isEmpty(etRealname.getText().toString())){
                    ToastUtil.showShortToast("姓名不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(etCardnum.getText().toString())){
                    ToastUtil.showShortToast("身份证号不能为空！");
                    return;
                }
                requestAuth();
            }
        });
    }

    /**
     * Arguments go in the order token, card number, real name, read from the fields at the moment
     * of the call.
     */
    private void requestAuth(){
        CuckooApiUtils.addCertification(CuckooModelUtils.getUserInfoModel().getToken(),etCardnum.getText().toString(),etRealname.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                // A non-null parsed result counts as success and closes the screen; on null the
                // activity stays open and this callback shows nothing.
                if(apiResultUtils.getResult(response.body())!=null){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_auth;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

}
