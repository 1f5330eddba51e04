/*
 * Parses one page of video-search results with Gson. current_page reports the page, and data
 * carries that page's videos.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of the video search (discover/video).
 */
public class DiscoverVideoBackBean {

    private int current_page;
    private List<DiscoverVideoBean> data;

    public static DiscoverVideoBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverVideoBackBean.class);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<DiscoverVideoBean> getData() {
        return data;
    }
}
