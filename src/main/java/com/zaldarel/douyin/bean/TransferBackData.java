/*
 * Parses a JSON object through Gson into four String fields, income and the three
 * internal_transfer_ values, which are read back through getters.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public  class TransferBackData {

    private String income;
    /**
     * All four are Strings, so Gson keeps a JSON number as its literal text: 10.50 stays "10.50"
     * rather than becoming 10.5. Callers must parse them before any arithmetic or comparison.
     */
    private String internal_transfer_less;
    private String internal_transfer_high;
    private String internal_transfer_times;

    /**
     * Returns null for a null or empty input and throws JsonSyntaxException for malformed JSON.
     * Missing keys leave the matching field null.
     */
    public static TransferBackData objectFromData(String str) {

        return new Gson().fromJson(str, TransferBackData.class);
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getInternal_transfer_less() {
        return internal_transfer_less;
    }

    public void setInternal_transfer_less(String internal_transfer_less) {
        this.internal_transfer_less = internal_transfer_less;
    }

    public String getInternal_transfer_high() {
        return internal_transfer_high;
    }

    public void setInternal_transfer_high(String internal_transfer_high) {
        this.internal_transfer_high = internal_transfer_high;
    }

    public String getInternal_transfer_times() {
        return internal_transfer_times;
    }

    public void setInternal_transfer_times(String internal_transfer_times) {
        this.internal_transfer_times = internal_transfer_times;
    }
}
