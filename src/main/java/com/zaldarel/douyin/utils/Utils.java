package com.zaldarel.douyin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

public class Utils {

    /**
     * 当前版本号 (versionCode)
     */
    public static int getVersionNumber(Context context) {
        try {
            // The app's own package is looked up, so 0 comes back only if that lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 安装apk. From Android 7 the file is handed over through the FileProvider whose authority
     * is packageName + ".fileprovider".
     */
    public static void installApk(Context context, String packageName, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the install start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority has to match the FileProvider declared for this package.
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Appends every object of the array to the list. A missing array (optJSONArray gives null)
     * adds nothing.
     */
    public static void jsArrAddToList(JSONArray array, List<JSONObject> list) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an entry that is not an object, so the list can gain
            // null entries.
            list.add(array.optJSONObject(i));
        }
    }

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int dipToPixels(Context context, float dip) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 1.5 is 15 px, 3 dp at
        // 1.5 is 4.5 and becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
