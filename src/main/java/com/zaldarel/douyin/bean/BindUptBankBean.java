package com.zaldarel.douyin.bean;

/**
 * A whole {status, msg} reply (card chosen, withdrawal or transfer sent), parsed with fastjson;
 * status 200 means done.
 */
public class BindUptBankBean {

    /**
     * Defaults to 0 when missing, so only an explicit 200 counts as done.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
