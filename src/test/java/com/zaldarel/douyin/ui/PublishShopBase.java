package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.view.View;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;



import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** Base of the publish, shop, report and community tests: logging in, following started screens, tapping by text. */
public abstract class PublishShopBase extends AppTest {

    /** Logs the user in as the login screens leave it (the token also kept in the preferences). */
    protected UserInfoBean login(String uid) {
        UserInfoBean user = loginAs(uid);
        SharedPerferenceUtil.saveToken(user.getToken());
        return user;
    }

    /** The publish screen as the recorder stand-in leaves it after 完成录制. */
    protected static PushShortVideoActivity record() {
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        clickText(recorder, "完成录制");
        return started(recorder, PushShortVideoActivity.class);
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    protected static void clickText(View root, String text) {
        View view = byText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }
}
