package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of comments on the user's works (message/comments).
 */
public class MsgCommentBackBean {

    /**
     * Null when the reply has no data at all; an empty page gives an empty list.
     */
    private List<MsgCommentBean> data;

    public static MsgCommentBackBean objectFromData(String str) {

        return new Gson().fromJson(str, MsgCommentBackBean.class);
    }

    public List<MsgCommentBean> getData() {
        return data;
    }
}
