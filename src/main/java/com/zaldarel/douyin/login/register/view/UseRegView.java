/*
 * Callbacks the registration presenter uses to close, navigate or report failure.
 */
package com.zaldarel.douyin.login.register.view;

public interface UseRegView {

    void openMainPage();

    void openUserDetailPage(String uid);

    void loginFailure();
}
