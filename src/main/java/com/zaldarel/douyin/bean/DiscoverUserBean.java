/*
 * Holds one user-search hit, read by Gson from the entries of DiscoverUserBackBean's data list.
 */
package com.zaldarel.douyin.bean;

/**
 * A user found by the search. is_follow: 1 or 4 not followed, 2 followed, 3 mutual.
 */
public class DiscoverUserBean {

    private String uid;
    private String headpic;
    private String nickname;
    private String signature;
    private int fans_count;
    /**
     * An int, so a missing key parses as 0, which matches none of the listed codes.
     */
    private int is_follow;

    public String getUid() {
        return uid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
