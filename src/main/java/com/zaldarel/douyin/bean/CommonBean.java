/*
 * Plain holder of fifteen String fields plus an int state, read and written only through getters
 * and setters. Unlike the beans beside it, it has no objectFromData, so turning JSON into it needs
 * a Gson instance created by the caller. The field names match the keys listed in the class
 * comment, which is what lets Gson's default naming map them.
 */
package com.zaldarel.douyin.bean;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class CommonBean {
    /**
     * c_id 11168
     * createtime 1535938889
     * send_headpic
     * send_nickname
     * at_name
     * at_uid 0
     * c_content 评论
     * pname
     * pcontent
     * t_id 12609
     * pid 0
     * to_uid 8220
     * vuid 8176
     * full_name
     * like_num 0
     */
    private String c_id;
    /**
     * The sample lists a number here. The field is a String, and Gson turns a JSON number into its
     * text for String fields, so either a quoted or an unquoted value parses.
     */
    private String createtime;
    private String send_headpic;
    private String send_nickname;
    private String at_name;
    private String at_uid;
    private String c_content;
    private String pname;
    private String pcontent;
    private String t_id;
    private String pid;
    private String to_uid;
    private String vuid;
    private String full_name;
    /**
     * Kept as text, so counting up or down means parsing it first; a null left by a missing key
     * makes Integer.parseInt throw.
     */
    private String like_num;
    /**
     * The only int field, and the only one not in the class comment's key list; it stays 0 unless
     * the JSON carries state or setState is called.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAt_name() {
        return at_name;
    }

    public void setAt_name(String at_name) {
        this.at_name = at_name;
    }

    public String getAt_uid() {
        return at_uid;
    }

    public void setAt_uid(String at_uid) {
        this.at_uid = at_uid;
    }

    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getPcontent() {
        return pcontent;
    }

    public void setPcontent(String pcontent) {
        this.pcontent = pcontent;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getSend_headpic() {
        return send_headpic;
    }

    public void setSend_headpic(String send_headpic) {
        this.send_headpic = send_headpic;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getVuid() {
        return vuid;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }
}
