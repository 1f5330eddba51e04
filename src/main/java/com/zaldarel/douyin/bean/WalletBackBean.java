/*
 * Parses a JSON object through Gson into four String values, income, income_total, consumption and
 * earnings, which are exposed through getters and setters.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public class WalletBackBean {

    /**
     * Each field keeps the text Gson read, so a JSON number keeps its exact digits and a missing
     * key leaves null rather than 0.
     */
    private String income;
    private String income_total;
    private String consumption;
    private String earnings;

    /**
     * Creates a new Gson per call. Null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static WalletBackBean objectFromData(String str) {

        return new Gson().fromJson(str, WalletBackBean.class);
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

}
