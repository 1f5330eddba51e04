/*
 * Parses one page of music-search results with Gson. current_page names the page returned, and
 * data lists its tracks in the order sent.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of the music search (discover/music).
 */
public class DiscoverMusicBackBean {

    private int current_page;
    private List<DiscoverMusicBean> data;

    public static DiscoverMusicBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverMusicBackBean.class);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<DiscoverMusicBean> getData() {
        return data;
    }
}
