package com.zaldarel.douyin.main.mine;

import android.widget.TabWidget;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the my-page tests: a logged-in user on tab 我的. */
public abstract class MineTest extends AppTest {
    /**
     * Kept so a test can drive the main screen's lifecycle further.
     */
    protected ActivityController<CuckooMainActivity> mainController;

    /** The main screen on tab 我的 (MinePageFragment), with the user's name and counts shown. */
    protected CuckooMainActivity openMine(String uid) {
        UserInfoBean user = loginAs(uid);
        mainController = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        final CuckooMainActivity main = mainController.get();
        // Tab 4 is opened only once the city list has loaded.
        waitFor("the city list", () -> MyApplication.getCityBeans() != null);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // The nickname appears once the profile has loaded.
        waitFor("my page", () -> shows(main, user.getNickname()));
        return main;
    }
}
