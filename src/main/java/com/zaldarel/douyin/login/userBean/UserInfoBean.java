/*
 * Holds the logged-in user's account fields behind plain getters and setters, and adds two helpers
 * that turn the stored id and sex code into text for display. Primitive fields read 0 when a reply
 * leaves them out. String fields stay null until set.
 */
package com.zaldarel.douyin.login.userBean;

import android.text.TextUtils;

/**
 * The logged-in user as the login replies give it (fastjson), stored by DBManager with the IM sig.
 * vip_time is in seconds; sex "1" male, "2" female; isregister "1" for a new account; city is a
 * city code. A bare {status, msg} reply is also read into it.
 */
public class UserInfoBean {

    private String uid;
    private String token;
    private String sig;
    /**
     * A primitive long, so it is 0 when the reply has no vip_time rather than null.
     */
    private long vip_time;
    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    private int invitation1;
    private String isregister;
    private String nickname;
    private String headpic;
    private String signature;
    private String sex;
    private String birthday;
    private String city;
    private String douyinhao;
    private String school;
    private String tel;
    /**
     * Typed as String, so fastjson reads a numeric status in the reply as its text, e.g. 1 becomes
     * "1", and callers compare it as a string.
     */
    private String status;
    private String msg;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public long getVip_time() {
        return vip_time;
    }

    public void setVip_time(long vip_time) {
        this.vip_time = vip_time;
    }

    public int getInvitation1() {
        return invitation1;
    }

    public void setInvitation1(int invitation1) {
        this.invitation1 = invitation1;
    }

    public String getIsregister() {
        return isregister;
    }

    public void setIsregister(String isregister) {
        this.isregister = isregister;
    }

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDouyinhao() {
        return douyinhao;
    }

    public void setDouyinhao(String douyinhao) {
        this.douyinhao = douyinhao;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The id shown on the mine page: the douyinhao, or the uid while none is set.
     */
    public String getFormatId() {
        // TextUtils.isEmpty treats both null and "" as unset, so with uid "1024" and no douyinhao
        // the result is "ID：1024". With douyinhao "abc" it is "ID：abc". If both are null,
        // concatenation gives "ID：null".
        return "ID：" + (TextUtils.isEmpty(douyinhao) ? uid : douyinhao);
    }

    public String getSexText() {
        // The constant comes first in equals, so a null sex falls through without throwing. Any
        // code other than "1" or "2", including "0", gives the empty string.
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "";
    }
}
