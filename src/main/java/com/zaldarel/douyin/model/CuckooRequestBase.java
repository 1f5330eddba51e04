package com.zaldarel.douyin.model;

/**
 * The reply envelope {status, msg, data}, parsed with fastjson. status comes as a number or a
 * string; data is kept as its JSON text.
 */
public class CuckooRequestBase {

    private String status;
    private String msg;
    /**
     * Kept as text so each endpoint parses it again into its own type, such as CuckooGetQSign.
     */
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
