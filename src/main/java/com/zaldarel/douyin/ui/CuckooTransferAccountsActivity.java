/*
 * Builds a screen for transferring an amount to another user, identified by phone number and
 * confirmed with a pay password. On start, initData calls get_transfer, which fills in the
 * available amount and a tips text that includes the transfer ceiling. The submit button checks
 * that all three inputs are non-empty and then calls add_transfer, which closes the screen only
 * when the server answers with status 200. Both requests use the token from CuckooModelUtils' user
 * model. The ButterKnife fields must be bound before initView runs.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooVipPaySelectAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.BindUptBankBean;
import com.zaldarel.douyin.bean.TransferBackData;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooTransferAccountsActivity extends CuckooBaseActivity {
    private List<String> list = new ArrayList<>();
    private int page = 1;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_transfer_accounts)
    TextView tvTransferAccounts;
    private CuckooVipPaySelectAdapter adapter;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Checks run in order: amount, then phone, then password. The first empty field shows its
        // own toast and stops. TextUtils.isEmpty does not trim, so an input of two spaces passes
        // and is sent as-is.
        tvTransferAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtil.showShortToast("转账金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showShortToast("收款人手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast("支付密码不能为空");
                    return;
                }
                // The three values are sent exactly as typed. No number or phone format is checked
                // here.
                add_transfer(etNum.getText().toString(), etPhoneNum.getText().toString(), etPassword.getText().toString());
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        get_transfer();
    }


    /**
     * num, phone and password go to CuckooApiUtils.add_transfer as plain strings. The callback
     * only reads a status field from the body.
     */
    private void add_transfer(String num, String phone, String password) {
        CuckooApiUtils.add_transfer(CuckooModelUtils.getUserInfoModel().getToken(), num, phone, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BindUptBankBean bean = JSON.parseObject(response.body(), BindUptBankBean.class);
                // Only status 200 closes the screen. Any other status leaves it open and shows a
                // failure message.
                if (bean.getStatus() == 200) {
                    ToastUtil.showShortToast("提交转账成功");
                    finish();
                } else {
                    ToastUtil.showShortToast("转账失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error gets the same failure toast as a non-200 status, and the screen
                // stays open.
                super.onError(response);
                ToastUtil.showShortToast("转账失败");
            }

        });
    }

    private void get_transfer() {
        // There is no onError override, so a failed request leaves both text views as the layout
        // set them.
        CuckooApiUtils.get_transfer(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());
                // A null from getResult skips all updates.
                if (result != null) {
                    TransferBackData bean = JSON.parseObject(result, TransferBackData.class);
                    // The income field of the response fills the available-amount view.
                    tvUseNum.setText(bean.getIncome());
                    // The tips text embeds internal_transfer_high from the same response as the
                    // maximum amount.
                    tvTips.setText("温馨提示:\n1.请仔细核对你的信息，由于信息错误会导致到账延迟与资产损失，由用户个人承担\n2.最高额度" + bean.getInternal_transfer_high() + "！");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and every ButterKnife field is read in later
        // callbacks.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_transfer_accounts;
    }

}
