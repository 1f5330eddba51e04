/*
 * Parses one page of music with Gson into Music entries, the same element type that MusicList
 * fills with fastjson.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of music (music/lists, music/favorite).
 */
public class MusicBackBean {

    private List<Music> data;

    public static MusicBackBean objectFromData(String str) {

        return new Gson().fromJson(str, MusicBackBean.class);
    }

    public List<Music> getData() {
        return data;
    }
}
