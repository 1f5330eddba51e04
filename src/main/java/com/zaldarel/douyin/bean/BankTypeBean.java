/*
 * Maps one JSON object with five keys onto same-named fields through objectFromData, which builds
 * a fresh Gson on each call; BankTypeBackBean's data list holds instances of this class.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */

public class BankTypeBean {
    /**
     * member_bank_type_id : 1
     * bank_name : 中国工商银行
     * addtime : 1538286877
     * member_bank_type_cid : 1
     * member_bank_type_order : 1
     */

    private int member_bank_type_id;
    private String bank_name;
    /**
     * Held as int, so a value past 2147483647 or one with a fraction makes Gson throw.
     */
    private int addtime;
    private String member_bank_type_cid;
    /**
     * An int here, while BankSelectBean keeps the same key as a String. A quoted "8" still parses
     * into this field, but text that is not a whole number throws.
     */
    private int member_bank_type_order;

    public static BankTypeBean objectFromData(String str) {

        return new Gson().fromJson(str, BankTypeBean.class);
    }

    public int getMember_bank_type_id() {
        return member_bank_type_id;
    }

    public void setMember_bank_type_id(int member_bank_type_id) {
        this.member_bank_type_id = member_bank_type_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public String getMember_bank_type_cid() {
        return member_bank_type_cid;
    }

    public void setMember_bank_type_cid(String member_bank_type_cid) {
        this.member_bank_type_cid = member_bank_type_cid;
    }

    public int getMember_bank_type_order() {
        return member_bank_type_order;
    }

    public void setMember_bank_type_order(int member_bank_type_order) {
        this.member_bank_type_order = member_bank_type_order;
    }
}
