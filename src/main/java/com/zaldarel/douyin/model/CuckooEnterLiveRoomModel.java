package com.zaldarel.douyin.model;

/**
 * data of live/member_join, parsed with fastjson: viewers online, the anchor's fans and whether
 * the viewer follows the anchor (1 = following).
 */
public class CuckooEnterLiveRoomModel {

	/**
	 * count and fans_count stay strings as sent. is_follow is 0 when the key is absent.
	 */
	private String count;
	private String fans_count;
	private int is_follow;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFans_count() {
		return fans_count;
	}

	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public int getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}
}
