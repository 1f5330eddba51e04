/*
 * Outcome callbacks for a password login, implemented by the login screen.
 */
package com.zaldarel.douyin.login.usePasswordLogin.view;

public interface UsePassLoginView {

    void loginFailure();

    void openUserDetailPage();

    void openMainPage();

}
