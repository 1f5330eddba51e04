package com.lljjcoder.bean;

/**
 * Replacement for citypicker's district: {"name","id"} in assets/city2.json.
 */
public class DistrictBean {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
