package com.zaldarel.douyin.model;

import com.zaldarel.douyin.bean.CommonBean;

import java.util.List;

/**
 * data of comment/lists, parsed with fastjson: the video's comment total and one page of comments.
 */
public class CuckooRequestGetVideoCommentList {

	/**
	 * Counts all of the video's comments, so it can exceed the size of this page's data.
	 */
	private int total;
	private List<CommonBean> data;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<CommonBean> getData() {
		return data;
	}

	public void setData(List<CommonBean> data) {
		this.data = data;
	}
}
