/*
 * Handles one response from the payment-status query that PayQueryTask sends. A null parse result
 * only hides the wait dialog, and "true" hides it and calls finishPay. Any other result retries
 * through searchPay while the activity's counter is under 30. Once the counter reaches 30, it
 * hides the dialog and shows a message dialog.
 */
package com.zaldarel.douyin.base;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.utils.ToastUtil;

class PayQueryCallback extends StringCallback {
    final PayQueryTask task;

    PayQueryCallback(PayQueryTask payQueryTask) {
        this.task = payQueryTask;
    }

    public void onSuccess(Response<String> response) {
        CuckooApiResultUtils resultUtils = new CuckooApiResultUtils();
        String resultMsg = resultUtils.getResult(response.body());
        if (null == resultMsg) {
            CuckooDialogHelp.hideWaitDialog();
            return;
        } else {
            // parseBoolean is true only for "true", ignoring case; any other text counts as not
            // yet paid.
            boolean ret = Boolean.parseBoolean(resultMsg);
            if (ret) {
                CuckooDialogHelp.hideWaitDialog();
                this.task.activity.finishPay();
                return;
            } else if (task.activity.mLunXunCount < 30) {
                task.activity.mLunXunCount++;
                task.activity.searchPay(task.orderNo, false);
                return;
            } else {
                CuckooDialogHelp.hideWaitDialog();
                ToastUtil.showMsgDialog(task.activity, "支付取消");
                return;
            }
        }
    }
}
