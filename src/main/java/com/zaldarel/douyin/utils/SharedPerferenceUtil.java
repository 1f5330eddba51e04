/*
 * Keeps the login token, VIP data, the day's watched-video record, search history and invite state
 * as strings in one private preferences file; callers convert numbers and split the '#'-joined
 * lists themselves.
 */
package com.zaldarel.douyin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldarel.douyin.MyApplication;

/**
 * Small values kept in SharedPreferences. Every getter gives "" for a value never saved.
 */
public class SharedPerferenceUtil {

    /**
     * The file name and key strings are what is stored; renaming any of them makes earlier saved
     * values unreadable.
     */
    private static final String FILE_NAME = "douyin_config";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_VIP_TIME = "vip_time";
    private static final String KEY_VIP_WATCH_NUMBER = "vip_watch_number";
    private static final String KEY_VIP_NEED_WATCH_VIDEO_NUMBER = "vip_need_watch_video_number";
    private static final String KEY_VIDEO_RECORD = "video_record";
    private static final String KEY_DAY = "day";
    private static final String KEY_SEARCH_RECORD = "search_record";
    private static final String KEY_INVITE = "invite";

    private static SharedPreferences getPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app; Android caches the instance per
        // name, so calling this on every access is cheap.
        return MyApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void save(String key, String value) {
        // apply updates memory at once, so a get right after sees the value, and writes to disk in
        // the background without reporting errors.
        getPreferences().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        // A value saved as "", as loginOut does for the token, reads the same as one never saved.
        return getPreferences().getString(key, "");
    }

    /** 登录token */
    public static void saveToken(String token) {
        save(KEY_TOKEN, token);
    }

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    /** 会员到期时间，单位秒 */
    public static void saveVipTime(String vipTime) {
        save(KEY_VIP_TIME, vipTime);
    }

    public static String getVipTime() {
        return get(KEY_VIP_TIME);
    }

    /** 会员今日已观看视频数 */
    public static void savevipWatchNumber(String number) {
        save(KEY_VIP_WATCH_NUMBER, number);
    }

    public static String getvipWatchNumber() {
        return get(KEY_VIP_WATCH_NUMBER);
    }

    /** 会员每日需观看视频数 */
    public static void savevipNeedWatchvideoNumber(String number) {
        save(KEY_VIP_NEED_WATCH_VIDEO_NUMBER, number);
    }

    public static String getvipNeedWatchvideoNumber() {
        return get(KEY_VIP_NEED_WATCH_VIDEO_NUMBER);
    }

    /** 今日已观看视频id，格式 "#id#id" */
    public static void saveVideoRecord(String record) {
        save(KEY_VIDEO_RECORD, record);
    }

    public static String getVideoRecord() {
        return get(KEY_VIDEO_RECORD);
    }

    /** 观看记录所属的日期（月中的日） */
    public static void saveDay(String day) {
        save(KEY_DAY, day);
    }

    public static String getDay() {
        return get(KEY_DAY);
    }

    /** 搜索历史，格式 "a#b#c" */
    public static void saveSearchRecord(String record) {
        save(KEY_SEARCH_RECORD, record);
    }

    public static String getSearchRecord() {
        return get(KEY_SEARCH_RECORD);
    }

    /** 邀请状态 */
    public static void saveInvite(String invite) {
        save(KEY_INVITE, invite);
    }
}
