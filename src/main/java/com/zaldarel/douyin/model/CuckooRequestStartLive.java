/*
 * Carries the data of one live broadcast: its ID, times, channel and group IDs, images, push and
 * play stream addresses, host details, title, nickname and member count, each behind a getter and
 * setter. It implements Parcelable so an instance can travel inside an Android Parcel.
 * writeToParcel flattens all twenty fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.zaldarel.douyin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CuckooRequestStartLive implements Parcelable {

	/**
	 * Parcelable needs this factory to rebuild objects, and it hands each one to the protected
	 * Parcel constructor.
	 */
	public static final Creator<CuckooRequestStartLive> CREATOR = new Creator<CuckooRequestStartLive>() {
		@Override
		public CuckooRequestStartLive createFromParcel(Parcel in) {
			return new CuckooRequestStartLive(in);
		}

		@Override
		public CuckooRequestStartLive[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new CuckooRequestStartLive[size];
		}
	};

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMember_count() {
		return member_count;
	}

	public void setMember_count(String member_count) {
		this.member_count = member_count;
	}

	/**
	 * Exposes the same CREATOR instance as the public field.
	 */
	public static Creator<CuckooRequestStartLive> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Declared ahead of the other fields, but written and read last in the parcel.
	 */
	private String nickname;

	private String member_count;
	
	private String lid;
	private int begin_time;

	private String channelid;
	private int create_time;
	private int end_time;
	private String group_id;
	private String head_image;
	private String live_image;
	private int live_in;
	private String monitor_time;
	private int online_status;
	private String play_flv;
	private String play_hls;
	private String play_rtmp;
	private String push_rtmp;
	private int sex;
	private String title;
	private int user_id;

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public int getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(int begin_time) {
		this.begin_time = begin_time;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}

	public int getEnd_time() {
		return end_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getLive_image() {
		return live_image;
	}

	public void setLive_image(String live_image) {
		this.live_image = live_image;
	}

	public int getLive_in() {
		return live_in;
	}

	public void setLive_in(int live_in) {
		this.live_in = live_in;
	}

	public String getMonitor_time() {
		return monitor_time;
	}

	public void setMonitor_time(String monitor_time) {
		this.monitor_time = monitor_time;
	}

	public int getOnline_status() {
		return online_status;
	}

	public void setOnline_status(int online_status) {
		this.online_status = online_status;
	}

	public String getPlay_flv() {
		return play_flv;
	}

	public void setPlay_flv(String play_flv) {
		this.play_flv = play_flv;
	}

	public String getPlay_hls() {
		return play_hls;
	}

	public void setPlay_hls(String play_hls) {
		this.play_hls = play_hls;
	}

	public String getPlay_rtmp() {
		return play_rtmp;
	}

	public void setPlay_rtmp(String play_rtmp) {
		this.play_rtmp = play_rtmp;
	}

	public String getPush_rtmp() {
		return push_rtmp;
	}

	public void setPush_rtmp(String push_rtmp) {
		this.push_rtmp = push_rtmp;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * Leaves every String field null and every int field 0 until the setters fill them in.
	 */
	public CuckooRequestStartLive() {
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcelled content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: the Parcel constructor must read the same types in the
		// same sequence. A new field has to be added at the same position in both methods,
		// otherwise every later value lands in the wrong field.
		dest.writeString(this.lid);
		dest.writeInt(this.begin_time);
		dest.writeString(this.channelid);
		dest.writeInt(this.create_time);
		dest.writeInt(this.end_time);
		dest.writeString(this.group_id);
		dest.writeString(this.head_image);
		dest.writeString(this.live_image);
		dest.writeInt(this.live_in);
		dest.writeString(this.monitor_time);
		dest.writeInt(this.online_status);
		dest.writeString(this.play_flv);
		dest.writeString(this.play_hls);
		dest.writeString(this.play_rtmp);
		dest.writeString(this.push_rtmp);
		dest.writeInt(this.sex);
		dest.writeString(this.title);
		dest.writeInt(this.user_id);
		dest.writeString(this.nickname);
		dest.writeString(this.member_count);
	}

	/**
	 * Reads back in writeToParcel's order; for example, if the first two reads were swapped,
	 * readInt would consume the lid string slot and every following field would be misaligned.
	 */
	protected CuckooRequestStartLive(Parcel in) {
		this.lid = in.readString();
		this.begin_time = in.readInt();
		this.channelid = in.readString();
		this.create_time = in.readInt();
		this.end_time = in.readInt();
		this.group_id = in.readString();
		this.head_image = in.readString();
		this.live_image = in.readString();
		this.live_in = in.readInt();
		this.monitor_time = in.readString();
		this.online_status = in.readInt();
		this.play_flv = in.readString();
		this.play_hls = in.readString();
		this.play_rtmp = in.readString();
		this.push_rtmp = in.readString();
		this.sex = in.readInt();
		this.title = in.readString();
		this.user_id = in.readInt();
		this.nickname = in.readString();
		this.member_count = in.readString();
	}
}
