package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of income records (wallet/get_wallet_list).
 */
public class WalletDetailListBean {

    private List<DataBean> data;

    public static WalletDetailListBean objectFromData(String str) {

        return new Gson().fromJson(str, WalletDetailListBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * addtime is in seconds; style says where the income came from.
     */
    public static class DataBean {

        /**
         * Kept as the server's text; no arithmetic is done on it here.
         */
        private String earnings;
        /**
         * Seconds: times 1000 for a millisecond time, e.g. 1600000000 gives 1600000000000.
         */
        private long addtime;
        /**
         * 0 when the key is missing.
         */
        private int style;

        public String getEarnings() {
            return earnings;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getStyle() {
            return style;
        }
    }
}
