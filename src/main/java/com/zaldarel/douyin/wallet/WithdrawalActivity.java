/*
 * Runs a withdrawal form. When the view is set up, it asynchronously fetches a list of payment
 * types and a fee rate, fills a spinner with them and shows or hides extra input rows for the
 * chosen type. Each change to the amount recomputes a fee (amount × rate) and a final value
 * (amount × the type's proportion). On confirm it checks the inputs, asks for a pay password in a
 * dialog, then posts a JSON request and opens a result screen with the reply. The address field
 * can also be filled from activity results and from a Select_Address event. mCoinTypes, mCurrPos
 * and mConversionRate are shared by every handler and stay null, 0 and 0.0 until the fetch
 * succeeds.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.utils.Utils;
import com.zaldarel.douyin.widget.ClearEditText;
import com.zaldarel.douyin.widget.MsgDialog;
import com.zaldarel.douyin.widget.PayPwdView;
import com.zaldarel.douyin.widget.SpinnerItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends TranslucentActivity {

    @BindView(R.id.tv_sxf)
    TextView mTvSxf;
    @BindView(R.id.et_wallet)
    ClearEditText mEtWallet;
    @BindView(R.id.et_amount)
    ClearEditText mEtAmount;
    @BindView(R.id.tv_final)
    TextView mTvFinal;
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_bank)
    ClearEditText mEtBank;
    @BindView(R.id.sp)
    SpinnerItemView mSpinner;
    @BindView(R.id.layout_info)
    View mLayoutInfo;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    /**
     * Index into mCoinTypes of the selected payment type. Only selectType changes it; it starts at
     * 0.
     */
    int mCurrPos;
    /**
     * Array of payment-type objects from the server. Entries are read for paymentName, paymentId,
     * proportion and address. It is null until a fetch succeeds, and the confirm and record
     * handlers return early while it is null.
     */
    JSONArray mCoinTypes;

    /**
     * Fraction taken as the fee. For example 0.05 on an amount of 100 gives a fee of 5.00 and a
     * charged value of 95.00. It is 0.0 until fetched.
     */
    double mConversionRate;

    /**
     * Request code for the scanner launched by the scan button; onActivityResult uses it to tell
     * that result apart.
     */
    public int REQUEST_CODE = 1000;
    /**
     * A result with this code is read as a plain address from the result_string extra.
     */
    public int REQUEST_CODE_2 = 1001;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("提取");
        // The scan button is created, styled and given a listener, but is set to GONE, so it is
        // not shown unless something makes it visible.
        Button btn_sao = getTopBar().addRightTextButton(R.string.sao, R.id.tv_right_sao);
        mTvBalance.setText(getIntent().getStringExtra("balance"));

        // Puts initial focus on the content layout rather than on one of the edit fields.
        findViewById(R.id.layout_content).requestFocus();
        btn_sao.setTextColor(Color.WHITE);
        btn_sao.setTextSize(14);
        btn_sao.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_sao);
        // setCompoundDrawables draws using the drawable's bounds, so a 24dp square bound has to be
        // set first or the icon would not show at a size.
        drawable.setBounds(0, 0, Utils.dipToPixels(this, 24), Utils.dipToPixels(this, 24));
        btn_sao.setCompoundDrawables(drawable, null, null, null);
        btn_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawalActivity.this, ZxingActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        // The wait dialog is hidden in onSuccess or onError.
        CuckooDialogHelp.showWaitTextDialog(this, "...");
        // The fetch is asynchronous. The spinner and field visibility only become meaningful once
        // onSuccess runs.
        OkGo.<String>get("https://wallet.example/boluo_charge/form/conversationInfo")
                .params("userId", mUserInfo.getUid())
                .params("paymentId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        CuckooApiResultUtils<JSONArray> apiResultUtils = new CuckooApiResultUtils<>();
                        String content = apiResultUtils.getResult(response.body());
                        // A null result leaves mCoinTypes unset and the spinner empty.
                        if (content == null) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(content);
                            mCoinTypes = result.optJSONArray("coinType");
                            mConversionRate = result.optDouble("conversationPercent");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (mCoinTypes != null) {
                            List<String> tabList = new ArrayList<>();
                            for (int i = 0; i < mCoinTypes.length(); i++) {
                                JSONObject item = mCoinTypes.optJSONObject(i);
                                tabList.add(item.optString("paymentName"));
                            }
                            mSpinner.setList(tabList);
                            mSpinner.setSelection(0);
                            // selectType(0) is called directly, so the rows visible for the first
                            // type match it even if setSelection does not notify the listener.
                            selectType(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CuckooDialogHelp.hideWaitDialog();
                    }
                });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new type changes the visible rows and the final value. The fee is not
                // recomputed because it depends only on the amount and the global rate.
                selectType(position);
                countFinal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both figures are recomputed on every edit, including one that leaves the field
                // empty, which clears them.
                countSxf();
                countFinal();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initSet() {

    }

    /**
     * Records pos and shows the input rows for that type's paymentId. 6 shows the info block, the
     * divider and the bank row. 4 or 5 show the block but hide the divider and the bank row. Any
     * other id, including 0 from a missing key, hides the whole block.
     */
    public void selectType(int pos) {
        mCurrPos = pos;
        JSONObject item = mCoinTypes.optJSONObject(pos);
        int paymentId = item.optInt("paymentId");
        switch (paymentId) {
            case 6:
                mLayoutInfo.setVisibility(View.VISIBLE);
                mLayoutInfo.findViewById(R.id.line).setVisibility(View.VISIBLE);
                mLayoutInfo.findViewById(R.id.layout_bank).setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
                mLayoutInfo.setVisibility(View.VISIBLE);
                mLayoutInfo.findViewById(R.id.line).setVisibility(View.GONE);
                mLayoutInfo.findViewById(R.id.layout_bank).setVisibility(View.GONE);
                break;
            default:
                mLayoutInfo.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_record})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm: {
                // Nothing is submitted before the types are loaded or if the current index has no
                // entry.
                if (mCoinTypes == null || mCoinTypes.optJSONObject(mCurrPos) == null) {
                    return;
                }
                final JSONObject item = mCoinTypes.optJSONObject(mCurrPos);
                final int paymentId = item.optInt("paymentId");

                // Fields are checked in order: wallet, amount, then account and bank as the type
                // needs. The first null from checkEdit ends the click with nothing sent.
                final String walletAddress = checkEdit(R.id.et_wallet);
                if (walletAddress == null) {
                    return;
                }
                final String amountStr = checkEdit(R.id.et_amount);
                if (amountStr == null) {
                    return;
                }
                final double amount;
                try {
                    amount = Double.parseDouble(amountStr);
                } catch (Exception e) {
                    // A non-numeric amount such as "1..2" throws, which marks an error on the
                    // amount field and stops submission.
                    mEtAmount.setError("数量不合法");
                    return;
                }

                String account = null;
                String bank = null;
                // For paymentIds other than 4, 5 and 6, account and bank stay null, and that
                // decides the address format built below.
                switch (paymentId) {
                    case 4:
                    case 5:
                        account = checkEdit(R.id.et_account);
                        if (account == null) {
                            return;
                        }
                        break;
                    case 6:
                        account = checkEdit(R.id.et_account);
                        if (account == null) {
                            return;
                        }
                        bank = checkEdit(R.id.et_bank);
                        if (bank == null) {
                            return;
                        }
                        break;
                }

                // Final copies are needed so the anonymous password listener can capture them.
                final String finalAccount = account;
                final String finalBank = bank;

                // The dialog shows the amount after the fee, e.g. 100 with rate 0.05 gives
                // "¥95.00".
                final MsgDialog msgDialog = new MsgDialog(this, "取消", null,
                        String.format("¥%.2f", amount * (1 - mConversionRate)) + "\n请输入支付密码");
                msgDialog.showDialog(0);
                PayPwdView payPwdView = new PayPwdView(this);
                msgDialog.setContentLayout(payPwdView);
                payPwdView.setPadding(Utils.dipToPixels(this, 20), Utils.dipToPixels(this, 10), Utils.dipToPixels(this, 20), Utils.dipToPixels(this, 10));
                payPwdView.setListener(new PayPwdView.Listener() {
                    @Override
                    public void onFinish(String password) {
                        // The password dialog closes before the request is built.
                        msgDialog.cancel();

                        // 提交申请
                        JSONObject init = new JSONObject();
                        try {
                            init.put("userId", mUserInfo.getUid());
                            init.put("paypwd", password);
                            // The amount after the fee is formatted with Locale.US so the decimal
                            // separator is always a dot, e.g. 100 × 0.95 gives "95.000". This
                            // differs from the proportion-based value shown in tv_final.
                            init.put("changeCash", String.format(Locale.US, "%.3f", amount * (1 - mConversionRate)));
                            init.put("paymentId", mCoinTypes.optJSONObject(mCurrPos).optString("paymentId"));
                            // The address joins the filled parts with "-": wallet alone,
                            // "wallet-account", or "wallet-account-bank". The Select_Address
                            // handler splits on the same separator.
                            if (finalAccount == null) {
                                init.put("address", walletAddress);
                            } else {
                                if (finalBank == null) {
                                    init.put("address", walletAddress + "-" + finalAccount);
                                } else {
                                    init.put("address", walletAddress + "-" + finalAccount + "-" + finalBank);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CuckooDialogHelp.showWaitTextDialog(WithdrawalActivity.this, "...");
                        OkGo.<String>post("https://wallet.example/boluo_charge/form/conversationCash")
                                .upJson(init)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CuckooDialogHelp.hideWaitDialog();
                                        CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                                        String content = apiResultUtils.getResult(response.body());
                                        // A null result does nothing further. Otherwise the raw
                                        // result string is passed to RechargeResultActivity under
                                        // "js".
                                        if (content == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(WithdrawalActivity.this, RechargeResultActivity.class);
                                        intent.putExtra("js", content);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        CuckooDialogHelp.hideWaitDialog();
                                    }
                                });
                    }
                });
            }
            break;
            case R.id.btn_record: {
                // Each step is null-checked, so a click before the types load shows the no-record
                // message instead of going on.
                JSONObject recordItem = mCoinTypes == null ? null : mCoinTypes.optJSONObject(mCurrPos);
                JSONArray addressRecord = recordItem == null ? null : recordItem.optJSONArray("address");
                if (addressRecord == null || addressRecord.length() == 0) {
                    ToastUtil.showMsgDialog(this, "还没有地址记录");
                    return;
                }

                Intent intent = new Intent(this, WalletAddressActivity.class);
                // The address array is passed as a JSON string for the next screen to parse.
                intent.putExtra("js", addressRecord.toString());
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Fee = amount × mConversionRate to two decimals, e.g. "200" with 0.05 gives "10.00". Empty or
     * non-numeric text throws and clears the field.
     */
    protected void countSxf() {
        double amount;
        try {
            amount = Double.parseDouble(mEtAmount.getText().toString());
            mTvSxf.setText(String.format("%.2f", amount * (mConversionRate)));
        } catch (Exception e) {
            mTvSxf.setText("");
        }
    }

    /**
     * Final = amount × the selected type's proportion to two decimals, e.g. 200 × 7.0 gives
     * "1400.00". Any exception clears the field, including a bad amount or mCoinTypes still being
     * null.
     */
    protected void countFinal() {
        double amount;
        try {
            amount = Double.parseDouble(mEtAmount.getText().toString());
            mTvFinal.setText(String.format("%.2f", amount * (mCoinTypes.optJSONObject(mCurrPos).optDouble("proportion"))));
        } catch (Exception e) {
            mTvFinal.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE) {

            if (data != null) {

                //返回的文本内容
                Bundle bundle = data.getExtras();

                if (bundle == null) {
                    return;
                }

                // result_type 1 means the scan succeeded: result_string is parsed as JSON and its
                // "tel" value goes into the wallet field. result_type 2 shows a failure toast.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    try {
                        JSONObject js = new JSONObject(result);
                        mEtWallet.setText(js.optString("tel"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
        if (requestCode == REQUEST_CODE_2) {
            String address = data.getStringExtra("result_string");
            mEtWallet.setText(address);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // event.type is cast to EventManager.Type, so every event this activity receives must
        // carry that type.
        EventManager.Type type = (EventManager.Type) event.type;
        switch (type) {
            case Recharge_Finish:
                // Recharge_Finish closes this form.
                finish();
                break;
            case Select_Address:
                // Select_Address splits the chosen address on "-", reversing the format built at
                // submit, and fills the fields the current type uses. For example, "W-A-B" with
                // paymentId 6 fills wallet W, account A and bank B, while "W-A" leaves the bank
                // field as it was.
                JSONObject item = mCoinTypes.optJSONObject(mCurrPos);
                int paymentId = item.optInt("paymentId");
                String address = (String) event.data;
                switch (paymentId) {
                    case 6:
                        // For paymentId 6, an address with no "-" changes no field.
                        if (address.contains("-")) {
                            String[] split = address.split("-");
                            mEtWallet.setText(split[0]);
                            mEtAccount.setText(split[1]);
                            if (split.length > 2) {
                                mEtBank.setText(split[2]);
                            }
                        }
                        break;
                    case 4:
                    case 5:
                        if (address.contains("-")) {
                            String[] split = address.split("-");
                            mEtWallet.setText(split[0]);
                            mEtAccount.setText(split[1]);
                        }
                        break;
                    default:
                        // For other types only the first segment is used, or the whole address
                        // when it has no separator.
                        if (address.contains("-")) {
                            String[] split = address.split("-");
                            mEtWallet.setText(split[0]);
                        } else {
                            mEtWallet.setText(address);
                        }
                        break;
                }
                break;
        }
    }
}
