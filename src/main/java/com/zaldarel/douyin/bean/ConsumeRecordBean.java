package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of spending records (wallet/get_wallet_consumption).
 */
public class ConsumeRecordBean {

    private List<DataBean> data;

    public static ConsumeRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, ConsumeRecordBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * addtime is in seconds; style 2 is a flip-card spend, 6 a virtual-coin purchase.
     */
    public static class DataBean {

        /**
         * 0 when the key is missing, which matches neither 2 nor 6.
         */
        private int style;
        private String consumption;
        /**
         * Seconds; addtime * 1000 stays a long, since addtime is a long.
         */
        private long addtime;

        public int getStyle() {
            return style;
        }

        public String getConsumption() {
            return consumption;
        }

        public long getAddtime() {
            return addtime;
        }
    }
}
