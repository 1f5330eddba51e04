/*
 * Parses the whole music/typelist reply with Gson. Only data is mapped, so status and msg are
 * dropped, and each entry holds one category title.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The whole reply of music/typelist, {status, msg, data:[{mt_title}]}.
 */
public class MusicType {

    private List<DataBean> data;

    public static MusicType objectFromData(String str) {

        return new Gson().fromJson(str, MusicType.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mt_title;

        public String getMt_title() {
            return mt_title;
        }
    }
}
