/*
 * Callbacks through which a view receives home or nearby video lists, or a failure message.
 */
package com.zaldarel.douyin.main.homePage.view;

import com.zaldarel.douyin.main.homePage.bean.VideoList;

public interface IHomeViewInterface {

    void onHomeSuccess(VideoList homeList);

    void onHomeFailed(String message);

    void onNearbySuccess(VideoList nearbyList);

    void onNearbyFailed(String message);

}
