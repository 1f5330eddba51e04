/*
 * Parses one page of mentions with Gson. Each data entry gives the mentioner's avatar (c_headpic),
 * the work's image, a full_name text and when the mention happened.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of mentions of the user (message/atlists).
 */
public class MsgAtMeBackBean {

    private List<DataBean> data;

    /**
     * Takes the whole reply string; only the data key is mapped.
     */
    public static MsgAtMeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, MsgAtMeBackBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * createtime is in seconds.
     */
    public static class DataBean {

        private String c_headpic;
        private String img;
        private String full_name;
        /**
         * A long, so a missing key parses as 0.
         */
        private long createtime;

        public String getC_headpic() {
            return c_headpic;
        }

        public String getImg() {
            return img;
        }

        public String getFull_name() {
            return full_name;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
