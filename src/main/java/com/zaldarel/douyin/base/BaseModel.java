package com.zaldarel.douyin.base;

/**
 * The reply envelope {status, msg, data}, parsed with Gson. data stays untyped until the caller
 * converts it.
 */
public class BaseModel {

    /**
     * Set only by Gson through reflection; the class has no setters or constructor.
     */
    private String status;
    private String msg;
    private Object data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
