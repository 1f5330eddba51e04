package com.zaldarel.douyin.main.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the my-page tests: a logged-in user on tab 我的, and finding and tapping views by their text. */
public abstract class MineTest extends AppTest {
    protected ActivityController<CuckooMainActivity> mainController;

    /** Logs the user in as the login screens leave it (the token also kept in the preferences). */
    protected UserInfoBean login(String uid) {
        UserInfoBean user = loginAs(uid);
        SharedPerferenceUtil.saveToken(user.getToken());
        return user;
    }

    /** The main screen on tab 我的 (MinePageFragment), with the user's name and counts shown. */
    protected CuckooMainActivity openMine(String uid) {
        UserInfoBean user = login(uid);
        mainController = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        final CuckooMainActivity main = mainController.get();
        waitFor("the city list", () -> MyApplication.getCityBeans() != null);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        waitFor("my page", () -> shows(main, user.getNickname()));
        return main;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    protected static void clickText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = byText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
