package com.zaldarel.douyin.base;

import android.view.View;

/**
 * 描述：基础Fragment 接口
 */
public interface CuckooBaseFragmentInterface {

    /**
     * 初始化
     */
    void init();
    /**
     * 初始化控件
     */
    void initView(View view);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 点击处理事件
     */
    void onClick(View v);

}
