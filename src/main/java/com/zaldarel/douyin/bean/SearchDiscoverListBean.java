package com.zaldarel.douyin.bean;

import com.google.gson.Gson;
import com.zaldarel.douyin.main.homePage.bean.Video;

import java.util.List;

/**
 * The discover page (discover/lists): rows of hot music and topics with their top videos, and the
 * banner.
 */
public class SearchDiscoverListBean {

    private List<ListsBean> lists;
    /**
     * Gson skips keys without a field, so each entry parses to an empty BannerBean and only the
     * number of entries is kept.
     */
    private List<BannerBean> banner;

    public static SearchDiscoverListBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchDiscoverListBean.class);
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * is_music 1 marks a music row; count is the number of videos.
     */
    public static class ListsBean {

        /**
         * Any other value, including 0 when the key is missing, makes the row a topic row.
         */
        private int is_music;
        private String title;
        /**
         * Taken from the server, not from videolist.size(), so the two can differ.
         */
        private int count;
        /**
         * Uses the same Video type as the play lists held by MyApplication.
         */
        private List<Video> videolist;

        public int getIs_music() {
            return is_music;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public List<Video> getVideolist() {
            return videolist;
        }
    }

    /**
     * A banner entry; the page reads none of its keys.
     */
    public static class BannerBean {

    }
}
