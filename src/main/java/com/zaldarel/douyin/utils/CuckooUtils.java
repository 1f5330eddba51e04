/*
 * Small shared helpers: loading network images into views through Glide, reading the SHA1
 * fingerprint of the app's signing certificate, and opening the live push page with the request
 * that starts a stream.
 */
package com.zaldarel.douyin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.model.CuckooRequestStartLive;
import com.zaldarel.douyin.ui.CuckooLivePushActivity;

import java.security.MessageDigest;

public class CuckooUtils {

    /**
     * 加载网络图片
     */
    public static void loadNetImgToView(String url, ImageView view) {
        // Glide is bound to the application context, so the load is not tied to any page's
        // lifecycle and is not paused or cleared when an activity stops.
        Glide.with(MyApplication.getAppContext()).load(url).into(view);
    }

    /**
     * 加载网络图片, with a placeholder shown while loading and on failure (0 for none).
     */
    public static void loadNetImgToView(String url, ImageView view, int placeholderRes) {
        Glide.with(MyApplication.getAppContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    /**
     * SHA1 of the app's signing certificate as upper-case hex pairs joined by ':'.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            // The SHA1 digest is 20 bytes, so the result has 20 hex pairs and 19 colons, 59
            // characters in all.
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                if (i > 0) {
                    hexString.append(":");
                }
                // The mask turns the signed byte into 0..255; the bytes 0x0A then 0xFF give
                // "0A:FF".
                hexString.append(String.format("%02X", publicKey[i] & 0xff));
            }
            return hexString.toString();
        } catch (Exception e) {
            // A package without signing information (as under a test runner) has no SHA1.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跳转推流页面
     */
    public static void jumpPushLiveActivity(Context context, CuckooRequestStartLive startLive) {
        Intent intent = new Intent(context, CuckooLivePushActivity.class);
        intent.putExtra(CuckooLivePushActivity.LIVE_START_INFO, startLive);
        context.startActivity(intent);
    }
}
