package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * The whole reply of pay/order_add, {status, msg, data:{pay_info}}. pay_info is an external payment
 * URL, or the order id when paying with coins.
 */
public class AlipayAddOrderBean {

    private DataBean data;

    public static AlipayAddOrderBean objectFromData(String str) {

        // Returns null for an empty string and throws JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(str, AlipayAddOrderBean.class);
    }

    /**
     * Null when the reply carries no data object; check before reading pay_info.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay_info;

        public String getPay_info() {
            return pay_info;
        }
    }
}
