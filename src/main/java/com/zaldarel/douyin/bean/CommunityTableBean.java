/*
 * Parses one page of invitees from a JSON string with Gson. objectFromData maps the reply onto the
 * data list, and each entry gives an invitee's id, avatar, nickname, username and join time.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of invitees (association/index).
 */
public class CommunityTableBean {

    private List<DataBean> data;

    /**
     * Builds a new Gson on each call. Gson fills private fields by name, so the JSON keys must
     * match the field names exactly.
     */
    public static CommunityTableBean objectFromData(String str) {

        return new Gson().fromJson(str, CommunityTableBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * addtime is in seconds.
     */
    public static class DataBean {

        private String uid;
        private String headpic;
        private String nickname;
        private String username;
        /**
         * A missing key leaves 0, which reads as the epoch.
         */
        private long addtime;

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public long getAddtime() {
            return addtime;
        }
    }
}
