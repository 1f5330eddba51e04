/*
 * Parses one page of challenge-search results with Gson. current_page says which page this reply
 * is, and data holds that page's challenges in the order sent.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of the challenge search (discover/challenge).
 */
public class DiscoverChallengeBackBean {

    private int current_page;
    private List<DiscoverChallengeBean> data;

    public static DiscoverChallengeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverChallengeBackBean.class);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<DiscoverChallengeBean> getData() {
        return data;
    }
}
