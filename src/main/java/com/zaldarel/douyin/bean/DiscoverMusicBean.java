/*
 * Maps one JSON object with six keys onto same-named fields through objectFromData, which creates
 * a new Gson on each call and returns null for a null string.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class DiscoverMusicBean {


    /**
     * m_id : 15
     * m_name : 苦聊南方法
     * m_singerimg :
     * m_uid : 8166
     * m_usenum : 6
     * nickname :
     */

    private int m_id;
    private String m_name;
    private String m_singerimg;
    /**
     * A String although the sample shows a number; Gson stores a JSON number here as its text, so
     * 8166 becomes "8166".
     */
    private String m_uid;
    /**
     * An int, so a fraction or a value past 2147483647 makes parsing throw.
     */
    private int m_usenum;
    private String nickname;

    public static DiscoverMusicBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverMusicBean.class);
    }

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_singerimg() {
        return m_singerimg;
    }

    public void setM_singerimg(String m_singerimg) {
        this.m_singerimg = m_singerimg;
    }

    public String getM_uid() {
        return m_uid;
    }

    public void setM_uid(String m_uid) {
        this.m_uid = m_uid;
    }

    public int getM_usenum() {
        return m_usenum;
    }

    public void setM_usenum(int m_usenum) {
        this.m_usenum = m_usenum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
