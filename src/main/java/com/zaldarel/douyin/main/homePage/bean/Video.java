/*
 * Carries one video's author, media, counter, ad and goods fields. It writes them to a Parcel and
 * reads them back in one fixed order, so a Video can cross between components and come back whole.
 * Creation goes through CREATOR, which calls the Parcel constructor, and writeToParcel is its
 * mirror. The getters and setters only read and assign the fields.
 */
package com.zaldarel.douyin.main.homePage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a feed or list, parsed by fastjson or Gson from the server's keys. follow_num is
 * the like count; is_likes and is_follow are 0/1, is_ads 2 marks an ad (ads_url). goods_* describe
 * the goods bound to the video ("0" or empty goods_id = none). Parcelable so a VideoFragment can
 * take it as an argument.
 */
public class Video implements Parcelable {

    /**
     * Ids are primitive ints, so a feed item missing one reads as 0 rather than null.
     */
    private int vid;
    private int uid;
    private String nickname;
    private String headpic;
    private String title;
    private String img;
    private String video_url;
    private String music_name;
    private String music_url;
    private int follow_num;
    private int comment_count;
    private int share;
    private int is_likes;
    private int is_follow;
    private int is_ads;
    private String ads_url;
    /**
     * Kept as text, as are the two prices below. Nothing here parses them, so "0", "" and null all
     * reach callers as they came.
     */
    private String goods_id;
    private String goods_name;
    private String counter_price;
    private String retail_price;
    private String pic_url;

    public Video() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, because a Parcel is
     * positional with no keys. If a field is added, removed or moved in one method but not the
     * other, every later value shifts. For example, readInt would then consume bytes that were
     * written as a string.
     */
    protected Video(Parcel in) {
        // Two ints (vid, uid) come first, then seven strings, then six ints from follow_num to
        // is_ads, then six strings from ads_url to pic_url, 21 fields in all.
        vid = in.readInt();
        uid = in.readInt();
        nickname = in.readString();
        headpic = in.readString();
        title = in.readString();
        img = in.readString();
        video_url = in.readString();
        music_name = in.readString();
        music_url = in.readString();
        follow_num = in.readInt();
        comment_count = in.readInt();
        share = in.readInt();
        is_likes = in.readInt();
        is_follow = in.readInt();
        is_ads = in.readInt();
        ads_url = in.readString();
        goods_id = in.readString();
        goods_name = in.readString();
        counter_price = in.readString();
        retail_price = in.readString();
        pic_url = in.readString();
    }

    /**
     * Android finds the Parcelable factory by this public static field named CREATOR, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            // Returns an array of nulls of the requested length; the framework fills it.
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with Video(Parcel). Parcel.writeString accepts null and
        // readString returns it as null, so unset strings survive the round trip.
        dest.writeInt(vid);
        dest.writeInt(uid);
        dest.writeString(nickname);
        dest.writeString(headpic);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(video_url);
        dest.writeString(music_name);
        dest.writeString(music_url);
        dest.writeInt(follow_num);
        dest.writeInt(comment_count);
        dest.writeInt(share);
        dest.writeInt(is_likes);
        dest.writeInt(is_follow);
        dest.writeInt(is_ads);
        dest.writeString(ads_url);
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(counter_price);
        dest.writeString(retail_price);
        dest.writeString(pic_url);
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_ads() {
        return is_ads;
    }

    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCounter_price() {
        return counter_price;
    }

    public void setCounter_price(String counter_price) {
        this.counter_price = counter_price;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
