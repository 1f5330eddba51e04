/*
 * Collects a pay password in PayPwdView and sends it with the order id to vip_coin_check. When the
 * view reports a finished entry, payOrder shows a wait dialog, which both outcomes hide. A
 * non-null result shows a success toast and closes the dialog. A null result or a network error
 * resets the view so the user can type again. The cancel button closes without any request.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.widget.PayPwdView;

/**
 * Pays a VIP order with the 6-digit pay password. The order comes through the constructor, hence
 * the suppressed lint check. A wrong password clears the input for another try; the server's
 * message is shown by the api_event path of CuckooApiResultUtils.
 */
@SuppressLint("ValidFragment")
public class CuckooPayDialogFragment extends CuckooBaseDialogFragment {

    /**
     * Passed in by the constructor and sent unchanged with every attempt.
     */
    private String orderId;
    private PayPwdView payPwdView;

    public CuckooPayDialogFragment(String payInfo) {
        this.orderId = payInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_pay;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        payPwdView = (PayPwdView) view.findViewById(R.id.pay_pwd_view);
        payPwdView.setListener(new PayPwdView.Listener() {
            @Override
            public void onFinish(String password) {
                // Each finished entry sends one request; the reset after a failure lets a new
                // entry send another.
                payOrder(password);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-width panel at the bottom, above the keyboard.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void payOrder(String password) {
        // Goes through the shared CuckooDialogHelp, so any wait dialog already showing is
        // replaced.
        CuckooDialogHelp.showWaitTextDialog(getActivity(), "支付中...");
        CuckooApiUtils.vip_coin_check(CuckooModelUtils.getUserInfoModel().getToken(), orderId, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before the reply is parsed, so the wait dialog is gone on both branches.
                CuckooDialogHelp.hideWaitDialog();
                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                if (result == null) {
                    // A null result means the payment did not go through; clearing the input lets
                    // the user retry without reopening the dialog.
                    payPwdView.reset();
                    return;
                }
                ToastUtil.showShortToast("支付成功");
                dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                // The base error handling runs first, then the same cleanup as a refused payment.
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
                payPwdView.reset();
            }
        });
    }
}
