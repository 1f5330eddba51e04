/*
 * Callbacks for the outcome of a like-state change.
 */
package com.zaldarel.douyin.main.homePage.view;

public interface VideoViewInterface
{
    void onChangeLikeSuccess();

    void onChangeLikeFailed(String msg);

}
