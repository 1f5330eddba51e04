/*
 * Carries one list entry of twenty fields between Android components by implementing Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, reads them back. The two sides are matched only by position, so both must visit
 * the fields in the same order and with the same int or String call. The public no-argument
 * constructor and the setters let callers build entries directly; the class has no JSON parser of
 * its own.
 */
package com.zaldarel.douyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class CuckooLiveListBean implements Parcelable {


    /**
     * lid : 1605
     * begin_time : 1537026268
     * channelid : channel2380
     * create_time : 1536465388
     * end_time : 1537026267
     * group_id :
     * head_image :
     * headpic :
     * live_image :
     * live_in : 0
     * monitor_time :
     * nickname :
     * online_status : 0
     * play_flv :
     * play_hls :
     * play_rtmp :
     * push_rtmp :
     * sex : 0
     * title : 直播
     * user_id : 8156
     */

    private String lid;
    /**
     * Six fields are ints (begin_time, create_time, end_time, live_in, online_status, sex) and go
     * through writeInt/readInt; the other fourteen are Strings.
     */
    private int begin_time;
    private String channelid;
    private int create_time;
    private int end_time;
    private String group_id;
    private String head_image;
    private String headpic;
    private String live_image;
    private int live_in;
    private String monitor_time;
    private String nickname;
    private int online_status;
    private String play_flv;
    private String play_hls;
    private String play_rtmp;
    private String push_rtmp;
    private int sex;
    private String title;
    private String user_id;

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

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes the implicit default
     * one; without it, an empty entry could not be created for the setters to fill.
     */
    public CuckooLiveListBean() {
    }

    /**
     * Writes the fields in declaration order, Strings with writeString and ints with writeInt;
     * flags is not consulted. A null String is written as a null marker and comes back as null,
     * but an int has no null form. Adding a field means inserting one write here and one read in
     * the Parcel constructor at the same position; otherwise every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lid);
        dest.writeInt(this.begin_time);
        dest.writeString(this.channelid);
        dest.writeInt(this.create_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.group_id);
        dest.writeString(this.head_image);
        dest.writeString(this.headpic);
        dest.writeString(this.live_image);
        dest.writeInt(this.live_in);
        dest.writeString(this.monitor_time);
        dest.writeString(this.nickname);
        dest.writeInt(this.online_status);
        dest.writeString(this.play_flv);
        dest.writeString(this.play_hls);
        dest.writeString(this.play_rtmp);
        dest.writeString(this.push_rtmp);
        dest.writeInt(this.sex);
        dest.writeString(this.title);
        dest.writeString(this.user_id);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, if lid were written after
     * begin_time but read first, readString would consume the int's bytes and every following
     * field would be misaligned.
     */
    protected CuckooLiveListBean(Parcel in) {
        this.lid = in.readString();
        this.begin_time = in.readInt();
        this.channelid = in.readString();
        this.create_time = in.readInt();
        this.end_time = in.readInt();
        this.group_id = in.readString();
        this.head_image = in.readString();
        this.headpic = in.readString();
        this.live_image = in.readString();
        this.live_in = in.readInt();
        this.monitor_time = in.readString();
        this.nickname = in.readString();
        this.online_status = in.readInt();
        this.play_flv = in.readString();
        this.play_hls = in.readString();
        this.play_rtmp = in.readString();
        this.push_rtmp = in.readString();
        this.sex = in.readInt();
        this.title = in.readString();
        this.user_id = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks this field up by the exact name CREATOR, so renaming it or
     * making it non-static breaks unparceling.
     */
    public static final Creator<CuckooLiveListBean> CREATOR = new Creator<CuckooLiveListBean>() {
        @Override
        public CuckooLiveListBean createFromParcel(Parcel source) {
            return new CuckooLiveListBean(source);
        }

        // Returns an array of nulls of the requested length for the framework to fill.
        @Override
        public CuckooLiveListBean[] newArray(int size) {
            return new CuckooLiveListBean[size];
        }
    };
}
