/*
 * Holds another user's profile as fastjson fills it through the setters. MyApplication keeps the
 * profile being viewed through setUserAppBean, and later screens read it there. Counts and codes
 * are ints, while is_follow is a String.
 */
package com.zaldarel.douyin.bean;

/**
 * Another user's profile (userinfo/info), parsed with fastjson. sex 1 male, 2 female; city 0 none;
 * birthday "yyyy-MM-dd" or "0000-00-00"; is_follow 2 or 3 means the caller follows the user.
 */
public class UserCenterInfoBean {

    private String uid;
    private String headpic;
    private String nickname;
    private String douyinhao;
    private String signature;
    /**
     * Values other than 1 and 2 match neither sex, and a missing key leaves 0.
     */
    private int sex;
    /**
     * An int, whereas the city codes of CityBean.CitylistBean are Strings, so convert one side
     * before comparing. 0 means no city.
     */
    private int city;
    /**
     * Test for "0000-00-00" before parsing with a yyyy-MM-dd pattern, since that placeholder is no
     * real date.
     */
    private String birthday;
    /**
     * These counts are plain ints; a missing key leaves 0.
     */
    private int follow_count;
    private int fans_count;
    private int like_count;
    /**
     * A String, unlike the int is_follow of the search and fans beans. Compare it with "2" or "3"
     * as text.
     */
    private String is_follow;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDouyinhao() {
        return douyinhao;
    }

    public void setDouyinhao(String douyinhao) {
        this.douyinhao = douyinhao;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
