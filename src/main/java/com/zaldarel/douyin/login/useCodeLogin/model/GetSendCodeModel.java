/*
 * Plain holder for a single isregister string value, with a getter and setter.
 */
package com.zaldarel.douyin.login.useCodeLogin.model;

public class GetSendCodeModel {

    String isregister;

    public String getIsregister() {
        return isregister;
    }

    public void setIsregister(String isregister) {
        this.isregister = isregister;
    }
}
