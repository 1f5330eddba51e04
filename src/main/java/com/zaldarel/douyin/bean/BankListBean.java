/*
 * Holds one bound bank card, filled by fastjson through the setters from the entries of
 * BankListBackBean's data list.
 */
package com.zaldarel.douyin.bean;

/**
 * One bound bank card.
 */
public class BankListBean {

    /**
     * The card id exactly as the server sends it, kept as a String.
     */
    private String member_bank_card_id;
    private String bank_name;
    /**
     * The number as sent; nothing here formats or masks it.
     */
    private String bank_number;

    public String getMember_bank_card_id() {
        return member_bank_card_id;
    }

    public void setMember_bank_card_id(String member_bank_card_id) {
        this.member_bank_card_id = member_bank_card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }
}
