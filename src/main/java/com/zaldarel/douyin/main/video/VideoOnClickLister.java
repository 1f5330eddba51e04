/*
 * Callback for a tap on one video in a list; it passes the whole list and the tapped index.
 */
package com.zaldarel.douyin.main.video;

import com.zaldarel.douyin.main.homePage.bean.Video;

import java.util.List;

public interface VideoOnClickLister {
    void onItemClick(List<Video> data, int position);
}
