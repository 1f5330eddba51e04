/*
 * Parses the official-notice reply with Gson. The page's notices sit one level down under
 * news.data, so callers read getNews().getData() and must check news for null first.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The official notices (content/newsList), one page under news.
 */
public class OfficialMsgBackBean {

    private NewsBean news;

    public static OfficialMsgBackBean objectFromData(String str) {

        return new Gson().fromJson(str, OfficialMsgBackBean.class);
    }

    public NewsBean getNews() {
        return news;
    }

    public static class NewsBean {

        /**
         * The notices of this page in the order the server sends them.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * news_time is in seconds; n_id opens the article.
         */
        public static class DataBean {

            private String n_id;
            private String news_title;
            /**
             * Seconds; a missing key leaves 0.
             */
            private long news_time;

            public String getN_id() {
                return n_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public long getNews_time() {
                return news_time;
            }
        }
    }
}
