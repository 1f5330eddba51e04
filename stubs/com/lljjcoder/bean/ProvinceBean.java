package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * Replacement for citypicker's province: one entry of assets/city2.json
 * ({"name","id","cityList":[...]}).
 */
public class ProvinceBean {

    private String name;
    private String id;
    private ArrayList<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }
}
