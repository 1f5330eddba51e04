/*
 * Parses a combined search result in one Gson call into four sections: a paged videolist object,
 * and lists of DiscoverChallengeBean, DiscoverUserBean and DiscoverMusicBean. Each section is
 * filled from the JSON key with the field's exact name, so user entries come from member_list. A
 * missing key leaves its section null rather than empty.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;
import com.zaldarel.douyin.main.homePage.bean.Video;

import java.util.List;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class DiscoverSearchCompositeBackBean {


    private VideolistBean videolist;
    private List<DiscoverChallengeBean> challenge;
    private List< DiscoverUserBean> member_list;
    private List<DiscoverMusicBean> music;

    public static DiscoverSearchCompositeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverSearchCompositeBackBean.class);
    }

    public VideolistBean getVideolist() {
        return videolist;
    }

    public void setVideolist(VideolistBean videolist) {
        this.videolist = videolist;
    }

    public List<DiscoverChallengeBean> getChallenge() {
        return challenge;
    }

    public void setChallenge(List<DiscoverChallengeBean> challenge) {
        this.challenge = challenge;
    }

    public List<DiscoverUserBean> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<DiscoverUserBean> member_list) {
        this.member_list = member_list;
    }

    public List<DiscoverMusicBean> getMusic() {
        return music;
    }

    public void setMusic(List<DiscoverMusicBean> music) {
        this.music = music;
    }

    /**
     * Static nested class holding one page of Video results together with its paging counters;
     * Gson builds it from the videolist object.
     */
    public static class VideolistBean {
        /**
         * current_page : 1
         * per_page : 15
         * total : 4
         * data : []
         */

        private int current_page;
        private int per_page;
        /**
         * The counters are stored as sent; nothing here derives a page count or checks the size of
         * data against per_page.
         */
        private int total;
        private List<Video> data;

        /**
         * Parses a videolist object on its own. The outer objectFromData already fills this
         * section, so this method serves only JSON that holds the nested object alone.
         */
        public static VideolistBean objectFromData(String str) {

            return new Gson().fromJson(str, VideolistBean.class);
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Video> getData() {
            return data;
        }

        public void setData(List<Video> data) {
            this.data = data;
        }


    }
}
