package com.zaldarel.douyin.bean;

/**
 * data of bank/get_is_certification, parsed with fastjson. state: 0 none, 1 certified, 2 rejected,
 * 3 under review.
 */
public class IsCertificationBean {

    /**
     * 0 also when state is missing, so an absent value reads as none.
     */
    private int state;
    private String user_name;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
