package com.zaldarel.douyin.model;

import com.zaldarel.douyin.main.homePage.bean.Video;

import java.util.List;

/**
 * data of follow/lists, parsed with fastjson: one page of videos by the users the caller follows.
 */
public class CuckooRequestGetTabAttentionList {

	/**
	 * Null when the reply carries no data key.
	 */
	private List<Video> data;

	public List<Video> getData() {
		return data;
	}

	public void setData(List<Video> data) {
		this.data = data;
	}
}
