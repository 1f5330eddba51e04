/*
 * Runtime permission handling in two steps: checkAndRequestMorePermissions asks only for what is
 * still missing, and once the system answers in the activity's onRequestPermissionsResult,
 * onRequestMorePermissionsResult sorts the outcome into granted, refused, or refused for good.
 * getDeniedPermissions feeds both steps, and toAppSetting opens the app's settings page for the
 * last case.
 */
package com.zaldarel.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    public interface PermissionRequestSuccessCallBack {
        /** 已拥有全部权限 */
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        /** 已拥有全部权限 */
        void onHasPermission();

        /** 用户拒绝过，仍可再次申请 */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** 用户拒绝并选择了不再询问 */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Reports at once when every permission is granted; otherwise asks for the missing ones, and
     * the answer comes to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        // An empty permissions array leaves nothing missing, so the callback runs at once.
        List<String> missing = getDeniedPermissions(activity, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
        } else {
            // Only the missing permissions are requested, in the order they were given.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Checks the permissions again after a request: all granted, some refused (the system may
     * ask again), or some refused with "don't ask again" (only the settings page can grant them).
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions,
                                                      PermissionCheckCallBack callBack) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        List<String> dontAsk = new ArrayList<>();
        for (String permission : denied) {
            // Right after a refusal, a false answer here means the system will not show the dialog
            // again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                dontAsk.add(permission);
            }
        }
        // For example CAMERA refused once and RECORD_AUDIO refused with don't-ask gives
        // onUserHasAlreadyTurnedDownAndDontAsk with RECORD_AUDIO alone; the plain-refusal callback
        // gets all denied ones only when none is in don't-ask.
        if (dontAsk.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(denied.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(dontAsk.toArray(new String[0]));
        }
    }

    /**
     * 跳转到应用详情页面
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the page start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the given order and repeats duplicates as given.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
