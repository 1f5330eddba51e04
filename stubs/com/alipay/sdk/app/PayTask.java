// Stand-in for the Alipay SDK's cashier (billing), not rebuilt. It answers unpaid: resultStatus
// "6001" (the user left the cashier). Only a test's own call to answerPaidForTest(true) makes it
// answer paid ("9000"); nothing in the app calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes every later payV2 answer paid (true) or unpaid (false).
     */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Runs the cashier for one order. The map holds resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
