/*
 * Lets the user ask for a cash-out to an Alipay account. Every onResume fetches the user's
 * withdrawal data. That shows the income and tips text and stores the poundage as the percent
 * field. A text watcher on the amount field uses percent to show the fee as amount × percent /
 * 100. The withdraw button first checks four inputs. If all are filled, it submits them, closes
 * the screen when the status is 200, and shows a failure toast otherwise. The add-card row opens
 * CuckooBankcardActivity.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zaldarel.douyin.bean.GetAlipayDataBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooWithdrawCashActivity extends CuckooBaseActivity {
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.rl_add_card)
    RelativeLayout rlAddCard;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.et_cash_num)
    EditText etCashNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    private CuckooVipPaySelectAdapter adapter;
    private List<String> list = new ArrayList<>();
    private int page = 1;
    /**
     * Holds the latest withdrawal data; each response during onResume replaces it.
     */
    private GetAlipayDataBean getAlipayDataBean;
    /**
     * Fee rate in percent, taken from the server's poundage value. It stays 0 until the first
     * response arrives, so fees typed before then show as 0.00.
     */
    private double percent;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_cash_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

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

        tvWithdrawCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks name, Alipay account, amount and password in that order. The first empty
                // one shows its toast and stops the submit. Text made only of spaces counts as
                // empty, because of trim.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etAlipayNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(etCashNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }

                // Sends the untrimmed text; trim is used only for the empty checks above. The
                // argument order (account, name, amount, password) matches add_bank_withdrawal's
                // parameters.
                add_bank_withdrawal(etAlipayNum.getText().toString(), etName.getText().toString(), etCashNum.getText().toString(), etPassword.getText().toString());
            }
        });

        rlAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooWithdrawCashActivity.this, CuckooBankcardActivity.class);
                startActivity(intent);
            }
        });

        etCashNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount resets both fee labels to "0" instead of trying to parse.
                if(TextUtils.isEmpty(etCashNum.getText().toString())){
                    tvFee.setText("0");
                    tvConsume.setText("0");
                }else{
                    try {
                        // For example, amount "250" with percent 2 gives 250 × 2 / 100 = 5.00.
                        // tvConsume shows the same figure because it uses the same formula. Input
                        // that does not parse, such as ".", falls into the catch and shows "0".
                        tvFee.setText(String.format("%.2f", Double.parseDouble(etCashNum.getText().toString()) * percent / 100));
                        tvConsume.setText(String.format("%.2f", Double.parseDouble(etCashNum.getText().toString()) * percent / 100));
                    } catch (NumberFormatException e) {
                        tvFee.setText("0");
                        tvConsume.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning from the bank card screen reloads income,
        // percent and tips.
        requestWithDrawalData();
    }

    private void requestWithDrawalData() {
        CuckooApiUtils.request_cash_out_alipay_data(CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // getResult pulls the data part out of the response body, and
                        // objectFromData turns that string into a GetAlipayDataBean.
                        String data = new CuckooApiResultUtils<String>().getResult(response.body());
                        GetAlipayDataBean getAlipayDataBean1 = GetAlipayDataBean.objectFromData(data);
                        getAlipayDataBean = getAlipayDataBean1;
                        tvIncome.setText(String.valueOf(getAlipayDataBean1.getIncome()));
                        // Parses the poundage through its string form, so a poundage of 2 becomes
                        // 2.0. Later edits to the amount use that value.
                        percent = Double.parseDouble(getAlipayDataBean1.getPoundage().toString());
                        // Builds the tips text from poundage (used for both the fee and the bean
                        // consumption), least_poundage, most_poundage and maximum_amount.
                        tvTips.setText("温馨提示:\n1.请仔细核对你的信息，由于信息错误会导致到账延迟与资产损失，由用户个人承担\n2.手续费" + getAlipayDataBean1.getPoundage() +
                                "%，消费豆子" + getAlipayDataBean1.getPoundage() + "%，最少提现的手续费" + getAlipayDataBean1.getLeast_poundage() + "元，最高提现的手续费" + getAlipayDataBean1.getMost_poundage() + "%，提现超过金额则是最高的手续费" + getAlipayDataBean1.getMaximum_amount() + "%");

                    }
                });
    }


    private void add_bank_withdrawal(String alipayNum, String name, String cashNum, String password) {
        CuckooApiUtils.submit_cash_out_alipay(CuckooModelUtils.getUserInfoModel().getToken(), alipayNum, name, cashNum, password,
                new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the whole response body as a BindUptBankBean. Only status 200
                        // counts as success; finish then closes the screen, and any other status
                        // leaves it open with a failure toast.
                        BindUptBankBean bindUptBankBean = JSON.parseObject(response.body(), BindUptBankBean.class);
                        if (bindUptBankBean.getStatus() == 200) {
                            ToastUtil.showShortToast("提现成功,等待审核!");
                            finish();
                        } else {
                            ToastUtil.showShortToast("提现失败,稍后重试!");
                        }
                    }
                });


    }
}
