/*
 * Callback the recovery presenter uses to report a successful change.
 */
package com.zaldarel.douyin.login.foundPassword.view;

public interface FoundPasswordView {

    void changePassWordSuccess();

}
