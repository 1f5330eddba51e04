/*
 * Parses a JSON object holding the single integer is_psd through Gson. A missing key reads back as
 * 0, the same as an explicit 0.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

public class IsSetupPayPassword {

    private int is_psd;

    public int getIs_psd() {
        return is_psd;
    }

    public void setIs_psd(int is_psd) {
        this.is_psd = is_psd;
    }

    public static IsSetupPayPassword objectFromData(String str) {

        return new Gson().fromJson(str, IsSetupPayPassword.class);
    }
}
