/*
 * Maps one JSON object of ten integer counters onto same-named int fields through objectFromData,
 * which creates a new Gson on each call. The counters form two groups of five, prefixed
 * invitation1 and invitation2, and each group is split by the same suffixes: levels1 to levels3,
 * novip and vip. Nothing here sums the groups or compares them with each other.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class CommunityBackBean {


    /**
     * invitation1levels1 : 0
     * invitation1levels2 : 0
     * invitation1levels3 : 0
     * invitation1novip : 0
     * invitation1vip : 0
     * invitation2levels1 : 0
     * invitation2levels2 : 0
     * invitation2levels3 : 0
     * invitation2novip : 0
     * invitation2vip : 0
     */

    private int invitation1levels1;
    private int invitation1levels2;
    private int invitation1levels3;
    private int invitation1novip;
    /**
     * The sample shows every counter at 0, which is also the value a fresh instance holds before
     * parsing.
     */
    private int invitation1vip;
    private int invitation2levels1;
    private int invitation2levels2;
    private int invitation2levels3;
    private int invitation2novip;
    /**
     * As with every field here, an absent key leaves it at 0, so a zero cannot tell a missing
     * count from a sent zero.
     */
    private int invitation2vip;

    /**
     * A quoted number such as "3" still parses into the int fields. A fraction like 1.5 or a value
     * above 2147483647 makes Gson throw JsonSyntaxException, and a null string returns null.
     */
    public static CommunityBackBean objectFromData(String str) {

        return new Gson().fromJson(str, CommunityBackBean.class);
    }

    public int getInvitation1levels1() {
        return invitation1levels1;
    }

    public void setInvitation1levels1(int invitation1levels1) {
        this.invitation1levels1 = invitation1levels1;
    }

    public int getInvitation1levels2() {
        return invitation1levels2;
    }

    public void setInvitation1levels2(int invitation1levels2) {
        this.invitation1levels2 = invitation1levels2;
    }

    public int getInvitation1levels3() {
        return invitation1levels3;
    }

    public void setInvitation1levels3(int invitation1levels3) {
        this.invitation1levels3 = invitation1levels3;
    }

    public int getInvitation1novip() {
        return invitation1novip;
    }

    public void setInvitation1novip(int invitation1novip) {
        this.invitation1novip = invitation1novip;
    }

    public int getInvitation1vip() {
        return invitation1vip;
    }

    public void setInvitation1vip(int invitation1vip) {
        this.invitation1vip = invitation1vip;
    }

    public int getInvitation2levels1() {
        return invitation2levels1;
    }

    public void setInvitation2levels1(int invitation2levels1) {
        this.invitation2levels1 = invitation2levels1;
    }

    public int getInvitation2levels2() {
        return invitation2levels2;
    }

    public void setInvitation2levels2(int invitation2levels2) {
        this.invitation2levels2 = invitation2levels2;
    }

    public int getInvitation2levels3() {
        return invitation2levels3;
    }

    public void setInvitation2levels3(int invitation2levels3) {
        this.invitation2levels3 = invitation2levels3;
    }

    public int getInvitation2novip() {
        return invitation2novip;
    }

    public void setInvitation2novip(int invitation2novip) {
        this.invitation2novip = invitation2novip;
    }

    public int getInvitation2vip() {
        return invitation2vip;
    }

    public void setInvitation2vip(int invitation2vip) {
        this.invitation2vip = invitation2vip;
    }
}
