/*
 * Holds the result of parsing a JSON object whose data array Gson maps into a list of
 * BankSelectBean; other top-level keys are skipped.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class BankNameBackModel {

    private List<BankSelectBean> data;


    public static BankNameBackModel objectFromData(String str) {

        return new Gson().fromJson(str, BankNameBackModel.class);
    }


    public List<BankSelectBean> getData() {
        return data;
    }

    public void setData(List<BankSelectBean> data) {
        this.data = data;
    }
}
