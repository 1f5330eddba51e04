package com.zaldarel.douyin.main.homePage.bean;

import java.util.List;

/**
 * One page of videos, parsed with fastjson. total is the page size the feed pages by.
 */
public class VideoList {

    private int total;
    /**
     * Left null when the reply has no data key, so callers check it before iterating.
     */
    private List<Video> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Video> getData() {
        return data;
    }

    public void setData(List<Video> data) {
        this.data = data;
    }
}
