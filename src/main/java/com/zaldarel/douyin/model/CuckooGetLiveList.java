package com.zaldarel.douyin.model;

import com.zaldarel.douyin.bean.CuckooLiveListBean;

import java.util.List;

/**
 * data of live/lists, parsed with fastjson: one page of rooms that are live.
 */
public class CuckooGetLiveList {

	/**
	 * Null when the reply carries no data key.
	 */
	private List<CuckooLiveListBean> data;

	public List<CuckooLiveListBean> getData() {
		return data;
	}

	public void setData(List<CuckooLiveListBean> data) {
		this.data = data;
	}
}
