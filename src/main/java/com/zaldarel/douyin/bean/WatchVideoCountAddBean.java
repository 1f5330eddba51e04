/*
 * Parses the whole watch-count reply with Gson, keeping status and the nested count. Callers read
 * getData().getVipWatchVideoCount() after checking status, since data may be absent.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * The whole reply of video/vipWatchVideoCount(Add): {status, data:{vipWatchVideoCount}}, today's
 * counted VIP watches.
 */
public class WatchVideoCountAddBean {

    /**
     * An int here, so a missing status reads as 0.
     */
    private int status;
    private DataBean data;

    public static WatchVideoCountAddBean objectFromData(String str) {

        return new Gson().fromJson(str, WatchVideoCountAddBean.class);
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int vipWatchVideoCount;

        public int getVipWatchVideoCount() {
            return vipWatchVideoCount;
        }
    }
}
