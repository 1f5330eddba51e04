package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Replacement for Acp's entry point: when every asked permission is already held it reports
 * onGranted at once; otherwise it opens AcpActivity, which asks Android for the missing ones and
 * reports the answer.
 */
public class Acp {
    private static Acp instance;

    private final Context context;
    AcpListener pendingListener;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pendingListener = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putStringArrayListExtra(AcpActivity.EXTRA_PERMISSIONS, missing);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
