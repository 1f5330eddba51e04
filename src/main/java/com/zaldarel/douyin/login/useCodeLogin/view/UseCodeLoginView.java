/*
 * Callbacks through which login results reach the screen.
 */
package com.zaldarel.douyin.login.useCodeLogin.view;

public interface UseCodeLoginView {
    void openMainPage();
    void openUserDetailPage(String uid);
    void loginFailure();
}
