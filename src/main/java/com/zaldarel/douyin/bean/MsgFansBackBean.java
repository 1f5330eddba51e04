package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of fans or follows (user/fans, user/follow, userinfo/fans, userinfo/follow).
 */
public class MsgFansBackBean {

    private List<DataBean> data;

    public static MsgFansBackBean objectFromData(String str) {

        // One class for four endpoints, so all four must send the same keys.
        return new Gson().fromJson(str, MsgFansBackBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * is_follow is the relation code the lists switch on, changed in place after a follow or
     * unfollow.
     */
    public static class DataBean {

        private String uid;
        private String headpic;
        private String nickname;
        /**
         * 0 when the key is missing, which none of the lists treats as a relation.
         */
        private int is_follow;

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * Lets a row show the new relation after a follow or unfollow without reloading the page.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
