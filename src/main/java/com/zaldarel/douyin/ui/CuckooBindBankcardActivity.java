/*
 * Form for binding a bank card: a bank chosen from a dialog, a card number and a payment password,
 * with the holder name taken from the "name" intent extra. getBankList fetches bank types and
 * shows CuckooBankSelectDialogFragment; a pick sets the bank label and banktypeid. The confirm
 * button checks the three inputs in order, then requestBindingBank sends token, bank type id, card
 * number and password. A status of 200 shows a success toast and closes the screen, and any other
 * status shows a failure toast.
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
import com.zaldarel.douyin.bean.BankTypeBackBean;
import com.zaldarel.douyin.bean.BankTypeBean;
import com.zaldarel.douyin.bean.BindBankBackBean;
import com.zaldarel.douyin.dialog.CuckooBankSelectDialogFragment;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooBindBankcardActivity extends CuckooBaseActivity {

    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Bank types from the last fetch; positions reported by the dialog index this list.
     */
    private List<BankTypeBean> list = new ArrayList<>();

    private CuckooVipPaySelectAdapter adapter;
    private int page = 1;
    private CuckooBankSelectDialogFragment cuckooBankSelectDialogFragment;
    private String name;
    /**
     * Bank type id stored as a String, for example id 3 becomes "3"; it stays null until the user
     * picks a bank.
     */
    private String banktypeid;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置 activity 全屏
        getTopBar().setVisibility(View.GONE);
        // The previous screen puts the user name here; if the extra is absent, getStringExtra
        // returns null.
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the bank types again and shows a new dialog built from the
                // fresh data.
                getBankList();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank, card number and password are checked here. banktypeid is set only by
                // the bank dialog and stays null until a bank is picked.
                if (TextUtils.isEmpty(banktypeid)) {
                    ToastUtil.showShortToast("请选择银行");
                    return;
                }
                // The card number is checked only after a bank is picked, and the password last;
                // each failing check shows a toast and sends nothing.
                if (TextUtils.isEmpty(etCardnum.getText().toString())) {
                    ToastUtil.showShortToast("请输入要绑定的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                requestBindingBank();
            }
        });
    }

    /**
     * 绑定银行卡
     */
    private void requestBindingBank() {
        // Arguments go in the order token, bank type id, card number, password, read from the
        // fields at the moment of the call.
        CuckooApiUtils.requestBindBank(CuckooModelUtils.getUserInfoModel().getToken(), banktypeid, etCardnum.getText().toString(), etPassword.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null body is skipped with no toast, leaving the form as it is.
                if (response.body() != null) {
                    BindBankBackBean bean = JSON.parseObject(response.body(), BindBankBackBean.class);
                    if (bean.getStatus() == 200) {
                        ToastUtil.showShortToast("绑定成功");
                        finish();
                    } else {
                        ToastUtil.showShortToast("绑定失败，请重试");
                    }
                }
            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        CuckooApiUtils.requestBankTypeList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                // getResult is used only as a success check; the raw body is then parsed again
                // into BankTypeBackBean.
                if (apiResultUtils.getResult(response.body()) == null) {
                    return;
                }
                BankTypeBackBean bean = JSON.parseObject(response.body(), BankTypeBackBean.class);
                if (bean.getData().size() > 0) {
                    // The list is refilled before the dialog is created, so a position from the
                    // dialog refers to the same bank the dialog showed.
                    list.clear();
                    list.addAll(bean.getData());
                    cuckooBankSelectDialogFragment = new CuckooBankSelectDialogFragment(CuckooBindBankcardActivity.this, bean.getData(), new CuckooBankSelectDialogFragment.ItemClickListener() {
                        @Override
                        public void onItemclick(int position) {
                            tvBankName.setText(list.get(position).getBank_name());
                            // Label and id are taken from the same list entry, so the shown bank
                            // and the sent id always match.
                            banktypeid = String.valueOf(list.get(position).getMember_bank_type_id());
                        }
                    });
                    // The tag names this dialog in the support fragment manager.
                    cuckooBankSelectDialogFragment.show(getSupportFragmentManager(), "CuckooBankSelectDialogFragment");
                } else {
                    ToastUtil.showShortToast("银行列表为空");
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_bind_card;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

}
