/*
 * Carries the activity and order number; run sends the isPay GET request with orderSign and passes
 * the response to a PayQueryCallback bound to this task.
 */
package com.zaldarel.douyin.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

class PayQueryTask implements Runnable {
    final TranslucentActivity activity;
    final String orderNo;

    PayQueryTask(TranslucentActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    public void run() {
        ((GetRequest) OkGo.get("https://pay.example/charge/form/isPay").params("orderSign", this.orderNo)).execute(new PayQueryCallback(this));
    }
}
