/*
 * Parses one page of outgoing transfers with Gson. Each entry gives a transfer_name, the amount,
 * the time and the review status of one transfer.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of outgoing transfers (bank/transfer_list).
 */
public class TransferListBackBean {

    private List<DataBean> data;

    public static TransferListBackBean objectFromData(String str) {

        return new Gson().fromJson(str, TransferListBackBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * addtime is in seconds; status 0 under review, 1 done, else failed.
     */
    public static class DataBean {

        private String transfer_name;
        /**
         * Stays a String as sent, so nothing is rounded here; parse it before doing any
         * arithmetic.
         */
        private String money;
        private long addtime;
        /**
         * A missing key parses as 0, which reads as under review.
         */
        private int status;

        public String getTransfer_name() {
            return transfer_name;
        }

        public String getMoney() {
            return money;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
