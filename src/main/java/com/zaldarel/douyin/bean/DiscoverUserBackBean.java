/*
 * Parses one page of user-search results with Gson. current_page gives the page number, and data
 * holds the users found on it.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of the user search (discover/user).
 */
public class DiscoverUserBackBean {

    private int current_page;
    private List<DiscoverUserBean> data;

    public static DiscoverUserBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverUserBackBean.class);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<DiscoverUserBean> getData() {
        return data;
    }
}
