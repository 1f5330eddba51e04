package com.zaldarel.douyin.bean;

/**
 * The whole reply of bank/binding_bank, parsed with fastjson; status 200 means bound.
 */
public class BindBankBackBean {

    /**
     * 0 when the reply lacks status, which reads as not bound.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
