/*
 * Starts the app's screens for callers: music selection for a result, video recording, profile,
 * settings, and the login screen on logout, which also broadcasts a logout event.
 */
package com.zaldarel.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.mine.view.ProfileActivity;
import com.zaldarel.douyin.main.record.view.SelectMusicActivity;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.ui.CuckooSettingActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;

public class UIHelp {

    /**
     * 选择
     */
    public static void showSelectMusicDialog(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectMusicActivity.class);
        // The chosen result comes back to the given activity's onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    public static void showVideoRecordActivity(Context context) {
        context.startActivity(new Intent(context, TCVideoRecordNewActivity.class));
    }

    /**
     * 登出显示登陆界面
     */
    public static void showLoginActivity() {
        Intent intent = new Intent(MyApplication.getAppContext(), UseCodeLoginActivity.class);
        // Required because the intent is started from the application context rather than an
        // Activity, which has no task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent);
        // Posted once the login screen has been requested, letting other screens react to the
        // logout.
        EventManager.post(EventManager.Type.logout);
    }

    /**
     * 显示个人信息Activity
     */
    public static void showProfileActivity(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    /**
     * 显示设置Activity
     */
    public static void showSettingActivity(Context context) {
        context.startActivity(new Intent(context, CuckooSettingActivity.class));
    }

}
