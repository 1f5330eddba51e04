package com.zaldarel.douyin.dao;

/**
 * One row of the key/value table: a key and its value text (JSON).
 */
public class JsonData {
    /**
     * Unique per row, since key is the json_data table's primary key.
     */
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
