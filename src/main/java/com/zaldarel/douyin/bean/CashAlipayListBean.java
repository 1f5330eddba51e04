package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of Alipay withdrawals (alipay/get_alipay_list).
 */
public class CashAlipayListBean {

    private List<DataBean> data;

    public static CashAlipayListBean objectFromData(String str) {

        return new Gson().fromJson(str, CashAlipayListBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * addtime is in seconds; status 0 under review, 1 done, else failed.
     */
    public static class DataBean {

        /**
         * Kept as the server's text; nothing here parses it as a number.
         */
        private String new_money;
        /**
         * Seconds: times 1000 for a millisecond time, e.g. 1600000000 gives 1600000000000.
         */
        private long addtime;
        /**
         * Also 0 when the key is missing, which then shows as under review.
         */
        private int status;

        public String getNew_money() {
            return new_money;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
