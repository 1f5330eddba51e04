package com.lljjcoder.bean;

/**
 * Replacement for citypicker's city: {"name","id",...} in a province's cityList in
 * assets/city2.json.
 */
public class CityBean {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
