/*
 * Maps one JSON object of seven keys onto same-named fields through objectFromData, which creates
 * a new Gson on each call; income is the only int, and the rest are Strings.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class GetAlipayDataBean {

    /**
     * pay : 1
     * pay_name : 支付宝
     * income : 0
     * least_poundage : 2
     * poundage : 0.03
     * most_poundage : 0
     * maximum_amount : 60000
     */

    private String pay;
    private String pay_name;
    /**
     * An int, so a decimal income such as 12.5 or a value past 2147483647 makes Gson throw
     * JsonSyntaxException.
     */
    private int income;
    private String least_poundage;
    /**
     * Kept as text, so a decimal such as the sample's 0.03 is not rounded here; callers must parse
     * it before computing anything with it.
     */
    private String poundage;
    private String most_poundage;
    private String maximum_amount;

    /**
     * Returns null for a null string; keys absent from the JSON leave the String fields null and
     * income at 0.
     */
    public static GetAlipayDataBean objectFromData(String str) {

        return new Gson().fromJson(str, GetAlipayDataBean.class);
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getLeast_poundage() {
        return least_poundage;
    }

    public void setLeast_poundage(String least_poundage) {
        this.least_poundage = least_poundage;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getMost_poundage() {
        return most_poundage;
    }

    public void setMost_poundage(String most_poundage) {
        this.most_poundage = most_poundage;
    }

    public String getMaximum_amount() {
        return maximum_amount;
    }

    public void setMaximum_amount(String maximum_amount) {
        this.maximum_amount = maximum_amount;
    }
}
