/*
 * Maps one JSON object to fields named m_ and mf_, which are filled by Gson through objectFromData
 * and read back through plain getters and setters. Missing keys leave the String fields null and
 * the int fields m_id, mf_status and mf_id at 0.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public class Music {

    /**
     * Stored as the raw text Gson received. A numeric JSON value is kept as its digits, so any
     * arithmetic needs the caller to parse it.
     */
    private String m_duration;
    private int m_id;
    private String m_name;
    private String m_singer;
    private String m_singerimg;
    private String m_url;

    /**
     * mf_status and mf_id are ints, so a JSON boolean or text such as "on" makes objectFromData
     * throw JsonSyntaxException.
     */
    private int mf_status;
    private int mf_id;

    public static Music objectFromData(String str) {

        return new Gson().fromJson(str, Music.class);
    }

    public String getM_duration() {
        return m_duration;
    }

    public void setM_duration(String m_duration) {
        this.m_duration = m_duration;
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

    public String getM_singer() {
        return m_singer;
    }

    public void setM_singer(String m_singer) {
        this.m_singer = m_singer;
    }

    public String getM_singerimg() {
        return m_singerimg;
    }

    public void setM_singerimg(String m_singerimg) {
        this.m_singerimg = m_singerimg;
    }

    public String getM_url() {
        return m_url;
    }

    public void setM_url(String m_url) {
        this.m_url = m_url;
    }

    public int getMf_status() {
        return mf_status;
    }

    public void setMf_status(int mf_status) {
        this.mf_status = mf_status;
    }

    public int getMf_id() {
        return mf_id;
    }

    public void setMf_id(int mf_id) {
        this.mf_id = mf_id;
    }
}
