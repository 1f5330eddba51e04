package com.zaldarel.douyin.bean.custom;

/**
 * Who sent a live-room message: the "sender" object of its JSON.
 */
public class CustomSender {

    /**
     * Setters let fastjson read the sender back from the message JSON; missing keys stay null.
     */
    private String nickname;
    private String headpic;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
}
