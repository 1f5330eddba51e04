package com.zaldarel.douyin.bean;

import java.util.List;

/**
 * One page of music, parsed with fastjson from the data of music.example's music/lists.
 */
public class MusicList {

    private List<Music> data;

    public List<Music> getData() {
        return data;
    }

    /**
     * fastjson fills data through this setter.
     */
    public void setData(List<Music> data) {
        this.data = data;
    }
}
