/*
 * Callback for a like or unlike request, reporting success or an error message.
 */
package com.zaldarel.douyin.main.homePage.presenter;

public interface LikeVideoPre {
    void onChangeLikeSuccess();
    void onChangeLikeFailed(String errorMsg);
}
