/*
 * Maps one JSON object with five keys onto fields of the same names through the static
 * objectFromData, which builds a new Gson on each call and fills the fields by reflection.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class BankSelectBean {
    /**
     * member_bank_type_id : 8
     * bank_name : 中国银行
     * addtime : 1538727828
     * member_bank_type_cid : 1
     * member_bank_type_order : 8
     */

    private String member_bank_type_id;
    private String bank_name;
    /**
     * Held as int, so a value above 2147483647 makes Gson throw instead of parsing; the sample's
     * 1538727828 fits.
     */
    private int addtime;
    private String member_bank_type_cid;
    private String member_bank_type_order;

    /**
     * Returns null for a null string and throws JsonSyntaxException on malformed JSON. Gson stores
     * a JSON number given for a String field as its text, so an id of 8 arrives as "8".
     */
    public static BankSelectBean objectFromData(String str) {

        return new Gson().fromJson(str, BankSelectBean.class);
    }

    public String getMember_bank_type_id() {
        return member_bank_type_id;
    }

    public void setMember_bank_type_id(String member_bank_type_id) {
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

    public String getMember_bank_type_order() {
        return member_bank_type_order;
    }

    public void setMember_bank_type_order(String member_bank_type_order) {
        this.member_bank_type_order = member_bank_type_order;
    }
}
