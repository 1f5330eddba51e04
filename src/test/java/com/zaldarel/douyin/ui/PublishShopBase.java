package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;



import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the publish, shop, report and community tests: logging in, following started screens, tapping by text. */
public abstract class PublishShopBase extends AppTest {

    /** Logs the user in as the login screens leave it (the token also kept in the preferences). */
    protected UserInfoBean login(String uid) {
        UserInfoBean user = loginAs(uid);
        SharedPerferenceUtil.saveToken(user.getToken());
        return user;
    }

    /** Builds the activity that the given one started last, with its intent. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The publish screen as the recorder stand-in leaves it after 完成录制. */
    protected static PushShortVideoActivity record() {
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        clickText(recorder, "完成录制");
        return started(recorder, PushShortVideoActivity.class);
    }

    /** The shown view under the root holding the text (a TextView), or null. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
