package com.zaldarel.douyin.bean;

import java.util.List;

/**
 * The whole reply of bank/get_bank, parsed with fastjson: the user's bound cards.
 */
public class BankListBackBean {

    /**
     * Null when the reply has no data key; check before iterating.
     */
    private List<BankListBean> data;

    public List<BankListBean> getData() {
        return data;
    }

    public void setData(List<BankListBean> data) {
        this.data = data;
    }
}
