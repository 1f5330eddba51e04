/*
 * Callback that receives a nearby video page or an error message.
 */
package com.zaldarel.douyin.main.homePage.presenter;

import com.zaldarel.douyin.main.homePage.bean.VideoList;

public interface NearbyPagePre {
    void onNearbySuccess(VideoList body);
    void onNearbyFailed(String errorMsg);
}
