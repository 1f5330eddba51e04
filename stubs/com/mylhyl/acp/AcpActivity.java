package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Acp's invisible helper screen: asks Android for the permissions it was given,
 * closes, and tells the pending listener whether all were granted.
 */
public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 0x41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request comes back with empty arrays: then nothing asked was granted.
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0) {
            denied.addAll(getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finish();
        AcpListener listener = Acp.getInstance(this).pendingListener;
        Acp.getInstance(this).pendingListener = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
