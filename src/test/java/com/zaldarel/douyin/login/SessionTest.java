/*
 * Starts the app with a user stored by loginAs and checks what start-up does with it, then logs
 * out through the settings screen. With a live token, start-up signs in to IM as "bugu_" plus the
 * uid and stores a fresh sig. Clearing the store's tokens makes the stored token unknown, which
 * sends the app to the code login screen with the token header emptied. Logging out is checked in
 * six places, from the server's token map to the IM login.
 */
package com.zaldarel.douyin.login;

import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMManager;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.ui.CuckooSettingActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A stored user at start (IM sign-in again, or an expired session), and logging out from the settings. */
public class SessionTest extends AccountBase {

    @Test
    public void aStoredUserSignsInToImAgainAtStart() {
        loginAs("1");
        startMain();
        waitFor("the IM sign-in", () -> "bugu_1".equals(TIMManager.getInstance().getLoginUser()));
        // The stored database user gets its sig set once IM sign-in completes.
        waitFor("the new sig stored", () -> DBManager.getUser().getSig() != null);
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreenWithTheTokenCleared() {
        loginAs("1");
        // The app still holds user 1's token, but the replacement no longer maps it to anyone.
        store.tokens.clear();
        startMain();
        waitFor("the login screen", () -> {
            // The login screen need not be the first activity started, so every queued intent is
            // taken until one matches; returning false lets waitFor look again later.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (UseCodeLoginActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndLocally() {
        assertLoggedOut(openSettingsAndTap(R.id.rl_outlogin));
    }

    /** Settings, from 我的's settings button, with a tap on one of its log-out entries; the user's token back. */
    private String openSettingsAndTap(int id) {
        UserInfoBean user = loginAs("1");
        CuckooMainActivity main = startMain();
        // Tab 4 is 我的; its page shows the user's nickname once loaded, and only then is the
        // settings button tapped.
        tab(main, 4);
        waitFor("my page", () -> shows(main, user.getNickname()));
        tap(main, R.id.btn_setting);
        CuckooSettingActivity settings = started(main, CuckooSettingActivity.class);
        tap(settings, id);
        waitFor("the log-out toast", () -> "退出成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Settings closes itself after a successful log-out.
        assertTrue(settings.isFinishing());
        return user.getToken();
    }

    private void assertLoggedOut(String token) {
        // The token must be gone from the replacement and emptied in the user model, the common
        // request header and the shared preferences; the database user removed; and IM signed out,
        // which happens asynchronously.
        assertFalse(store.tokens.containsKey(token));
        assertEquals("", CuckooModelUtils.getUserInfoModel().getToken());
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals("", SharedPerferenceUtil.getToken());
        assertNull(DBManager.getUser());
        waitFor("the IM sign-out", () -> TIMManager.getInstance().getLoginUser() == null);
    }
}
