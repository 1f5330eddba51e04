/*
 * Callback that receives a recommended video page or an error message.
 */
package com.zaldarel.douyin.main.homePage.presenter;

import com.zaldarel.douyin.main.homePage.bean.VideoList;

public interface RecommendPagePre {
    void onHomeSuccess(VideoList bean);
    void onHomeFailed(String errorMsg);
}
