/*
 * Holds the four totals shown on the user's own page, each kept as the text the reply gives.
 */
package com.zaldarel.douyin.main.mine.bean;

/**
 * The logged-in user's totals (video-api.example user/info), parsed with fastjson.
 */
public class MinePageBean {

    /**
     * All four are Strings, so fastjson reads numeric JSON values as their text. Nothing here
     * parses them, and a missing key stays null.
     */
    private String like_count;
    private String fans_count;
    private String follow_count;
    private String score;

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
