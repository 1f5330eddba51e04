package com.zaldarel.douyin.bean;

/**
 * A challenge (topic) found by the search.
 */
public class DiscoverChallengeBean {

    /**
     * Null for any key the reply lacks; no default is filled in.
     */
    private String c_title;
    private String c_content;

    public String getC_title() {
        return c_title;
    }

    public String getC_content() {
        return c_content;
    }
}
