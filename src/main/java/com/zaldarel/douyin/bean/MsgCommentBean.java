/*
 * Carries one record parsed from JSON by Gson: text fields such as c_content, full_name and title,
 * and the integer fields uid, to_uid and vid. Each field is filled only from the JSON key of the
 * identical name. Absent keys leave Strings null and ints 0, so callers cannot tell a missing
 * integer from a zero one.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public  class MsgCommentBean {

    private String c_content;
    /**
     * Held as an int, so a JSON value above 2147483647 or with a fraction, such as 1.5, makes Gson
     * throw instead of truncating.
     */
    private int createtime;
    private String full_name;
    private String headpic;
    private String img;
    /**
     * is_comment and is_video are ints rather than booleans, so a JSON true or false here fails
     * the parse. Only numbers or numeric strings are accepted.
     */
    private int is_comment;
    private int is_video;
    private String title;
    private int to_uid;
    private int uid;
    private int vid;

    /**
     * Returns null for a null or empty string, and throws JsonSyntaxException for malformed JSON
     * or a value of the wrong type.
     */
    public static MsgCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, MsgCommentBean.class);
    }

    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
