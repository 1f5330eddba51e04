/*
 * Callback the activity implements so it can leave the screen.
 */
package com.zaldarel.douyin.login.userDetailComplete.view;

public interface UserDetailCompleteView {
    void openMainPage();
}
