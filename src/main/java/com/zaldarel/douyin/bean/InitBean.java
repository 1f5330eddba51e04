/*
 * Holds a set of settings parsed from one JSON object by Gson, which matches each JSON key to the
 * field with exactly the same snake_case name, so renaming a field stops that key from being read.
 * Callers build it through objectFromData and then read the values through the getters. The
 * setters only overwrite what was parsed.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public class InitBean {

    /**
     * Kept as a String, so Gson accepts either a JSON string or a JSON number here and stores the
     * text unchanged. A key missing from the JSON leaves it null.
     */
    private String vip_watch_video_number;
    private String vip_page_look_video_url;
    private String vip_page_invite_user_url;
    private String invite_url;
    private String palace_url;

    /**
     * The int fields accept a JSON number or a numeric string such as "1". A missing key leaves 0.
     * A non-integer value such as "yes" makes Gson throw JsonSyntaxException out of
     * objectFromData.
     */
    private int force_update;
    private int android_version;
    private int ios_version;
    private String android_url;
    private String ios_url;

    /**
     * virtual_coin, wallet_url and win_virtual_coin_img are plain text copied from the JSON, and
     * none of them is checked or converted.
     */
    private String virtual_coin;
    private String wallet_url;
    private String win_virtual_coin_img;


    public void setIos_version(int ios_version) {
        this.ios_version = ios_version;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public int getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(int android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getVip_watch_video_number() {
        return vip_watch_video_number;
    }

    public void setVip_watch_video_number(String vip_watch_video_number) {
        this.vip_watch_video_number = vip_watch_video_number;
    }


    /**
     * Creates a new Gson on each call and returns the parsed object. JSON keys with no matching
     * field are ignored. Malformed JSON throws JsonSyntaxException, and a null or empty input
     * string yields null instead of an object.
     */
    public static InitBean objectFromData(String str) {

        return new Gson().fromJson(str, InitBean.class);
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getPalace_url() {
        return palace_url;
    }

    public void setPalace_url(String palace_url) {
        this.palace_url = palace_url;
    }

    public String getVip_page_invite_user_url() {
        return vip_page_invite_user_url;
    }

    public void setVip_page_invite_user_url(String vip_page_invite_user_url) {
        this.vip_page_invite_user_url = vip_page_invite_user_url;
    }

    public String getVip_page_look_video_url() {
        return vip_page_look_video_url;
    }

    public void setVip_page_look_video_url(String vip_page_look_video_url) {
        this.vip_page_look_video_url = vip_page_look_video_url;
    }

    public String getVirtual_coin() {
        return virtual_coin;
    }

    public void setVirtual_coin(String virtual_coin) {
        this.virtual_coin = virtual_coin;
    }

    public String getWallet_url() {
        return wallet_url;
    }

    public void setWallet_url(String wallet_url) {
        this.wallet_url = wallet_url;
    }

    public String getWin_virtual_coin_img() {
        return win_virtual_coin_img;
    }

    public void setWin_virtual_coin_img(String win_virtual_coin_img) {
        this.win_virtual_coin_img = win_virtual_coin_img;
    }
}
