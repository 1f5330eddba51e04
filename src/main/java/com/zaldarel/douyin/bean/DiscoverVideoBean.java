package com.zaldarel.douyin.bean;

/**
 * A video found by the search, with its author.
 */
public class DiscoverVideoBean {

    /**
     * Null for each key the reply omits.
     */
    private String headpic;
    private String nickname;
    private String img;

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg() {
        return img;
    }
}
