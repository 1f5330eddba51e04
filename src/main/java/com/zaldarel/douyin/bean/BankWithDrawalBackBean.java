/*
 * Maps one flat JSON object onto nine String fields of matching names through objectFromData,
 * which creates a new Gson on each call. Every field is a String, so numeric values keep their
 * text form and any arithmetic on them needs the caller to parse them first. A key absent from the
 * JSON leaves its field null rather than empty.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class BankWithDrawalBackBean {

    private String bank_withdrawal_times;
    private String basic_poundage;
    private String income;
    private String bank_withdrawal_high;
    /**
     * bank_withdrawal_high and bank_withdrawal_less are stored only as text; nothing here compares
     * the two.
     */
    private String bank_withdrawal_less;
    private String bank_name;

    private String bank_number;
    private String bank_type_id;
    private String bank_id;

    public String getBank_type_id() {
        return bank_type_id;
    }

    public void setBank_type_id(String bank_type_id) {
        this.bank_type_id = bank_type_id;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    /**
     * Returns null for a null string and throws JsonSyntaxException on malformed JSON; keys not
     * declared in this class are skipped.
     */
    public static BankWithDrawalBackBean objectFromData(String str) {

        return new Gson().fromJson(str, BankWithDrawalBackBean.class);
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getBasic_poundage() {
        return basic_poundage;
    }

    public void setBasic_poundage(String basic_poundage) {
        this.basic_poundage = basic_poundage;
    }

    public String getBank_withdrawal_less() {
        return bank_withdrawal_less;
    }

    public void setBank_withdrawal_less(String bank_withdrawal_less) {
        this.bank_withdrawal_less = bank_withdrawal_less;
    }

    public String getBank_withdrawal_high() {
        return bank_withdrawal_high;
    }

    public void setBank_withdrawal_high(String bank_withdrawal_high) {
        this.bank_withdrawal_high = bank_withdrawal_high;
    }

    public String getBank_withdrawal_times() {
        return bank_withdrawal_times;
    }

    public void setBank_withdrawal_times(String bank_withdrawal_times) {
        this.bank_withdrawal_times = bank_withdrawal_times;
    }
}
