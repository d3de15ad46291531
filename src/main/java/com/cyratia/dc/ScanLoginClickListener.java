/*
 * Scan button handler. On API level M and later, it recollects which of the screen's required
 * permissions are not granted. It opens the QR scanner only when none are missing; otherwise it
 * asks for the missing ones under PERMISSION_REQUEST_CODE. Below M, runtime permissions do not
 * exist, so the scanner opens at once. Both paths start the scanner for result with code 11002,
 * which ActivityScanLogin.onActivityResult checks.
 */
package com.cyratia.dc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import google.zxing.activity.CaptureActivity;

class ScanLoginClickListener implements View.OnClickListener {
    final ActivityScanLogin activity;

    ScanLoginClickListener(ActivityScanLogin activityScanLogin) {
        this.activity = activityScanLogin;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list is cleared first so that permissions granted since an earlier press are not
            // requested again.
            activity.missingPermissions.clear();
            for (String permission : activity.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    activity.missingPermissions.add(permission);
                }
            }
            if (activity.missingPermissions.isEmpty()) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                activity.startActivityForResult(intent, 11002);
            }
            else {
                // This press ends with the permission prompt; the scanner opens only on a later
                // press once every permission is granted.
                String[] permissions = activity.missingPermissions.toArray(new String[activity.missingPermissions.size()]);
                ActivityCompat.requestPermissions(activity, permissions, ActivityScanLogin.PERMISSION_REQUEST_CODE);
            }
        }
        else {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, 11002);
        }
    }
}
