/*
 * Base for screens with a translucent status bar over a gradient top bar. It loads the user info
 * model in initView and reloads it on every onResume. checkEdit reads required text fields.
 * searchPay(no, true) shows a non-cancelable wait dialog, resets the counter, then queries the
 * isPay endpoint one second later. It keeps querying until it gets "true" (which calls finishPay),
 * a null result, an error, or 30 retries.
 */
package com.zaldarel.douyin.base;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.widget.ClearEditText;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class TranslucentActivity extends CuckooBaseActivity {
    /**
     * Null until initView runs; it is reloaded on each resume, so changes made on other screens
     * show on return.
     */
    protected UserInfoBean mUserInfo = null;
    @Override
    protected void initView() {
        mUserInfo = CuckooModelUtils.getUserInfoModel();
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        // all_backbtn was added by initBar, which CuckooBaseActivity runs before initView.
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new    View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        mUserInfo = CuckooModelUtils.getUserInfoModel();

    }
    /**
     * 检查输入框
     *
     * @return 输入内容，为空时返回 null
     */
    public String checkEdit(int id) {
        // The id must name an EditText. Only zero-length text counts as empty, so whitespace
        // counts as input.
        EditText edit = ((EditText) findViewById(id));
        if (TextUtils.isEmpty(edit.getText().toString())) {
            // A ClearEditText shows its hint as an inline error, while other fields show the hint
            // as a toast.
            if (edit instanceof ClearEditText)
                edit.setError(edit.getHint().toString());
            else
                ToastUtils.showShortToast(this, edit.getHint().toString());
            return null;
        } else
            return edit.getText().toString();
    }
    /**
     * Package-private so PayQueryCallback can read and increment it.
     */
    int mLunXunCount;   //查询支付结果最多重试30次，每次延迟1秒
    /**
     * Retries pass false, so the counter and the dialog are set up only on the first call.
     */
    public void searchPay(final String no, boolean isFirst) {//查询支付结果
        if (isFirst) {
            CuckooDialogHelp.showWaitTextDialog(TranslucentActivity.this, "支付中...");
            mLunXunCount = 0;
            // showWaitTextDialog must leave waitDialog non-null; making it non-cancelable keeps it
            // up for the whole polling run.
            CuckooDialogHelp.waitDialog.setCancelable(false);
        }
        // new Handler() binds to the calling thread's Looper, so searchPay must be called on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OkGo.<String>get("https://pay.example/charge/form/isPay")
                        .params("orderSign", no)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CuckooApiResultUtils resultUtils = new CuckooApiResultUtils();
                                String resultMsg = resultUtils.getResult(response.body());
                                if (null == resultMsg) {
                                    CuckooDialogHelp.hideWaitDialog();
                                    return;
                                }
                                boolean ret = Boolean.parseBoolean(resultMsg);
                                if (ret) {
                                    CuckooDialogHelp.hideWaitDialog();
                                    finishPay();
                                } else {
                                    // Example: the first call sets the counter to 0, and each
                                    // false reply adds 1. After the 31st query's reply the counter
                                    // is 30, so polling stops after 31 queries, about one second
                                    // apart.
                                    if (mLunXunCount < 30) {
                                        mLunXunCount++;
                                        searchPay(no, false);
                                    } else {
                                        // Unlike PayQueryCallback, running out of retries here
                                        // shows no message.
                                        CuckooDialogHelp.hideWaitDialog();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });
            }
        }, 1000);
    }
    /**
     * Hook for subclasses; called once a query returns "true", after the wait dialog is hidden.
     */
    protected void finishPay() {

    }

}
