/*
 * Connects the photo decode task to ActivityScanLogin. onDecoded sends empty text to the failure
 * path, which shows an invalid-code toast. Any other text goes to the success path, which stores
 * it in the activity's scanResult for onActivityResult to check.
 */
package com.cyratia.dc;

import android.widget.Toast;

import google.zxing.decoding.QrDecodeTask;

class ScanLoginResultListener implements QrDecodeTask.DecodeListener {
    final ActivityScanLogin activity;

    ScanLoginResultListener(ActivityScanLogin activityScanLogin) {
        this.activity = activityScanLogin;
    }

    /** The decoded text, or "" when the image held no code. */
    @Override
    public void onDecoded(String text) {
        if (text.isEmpty()) {
            onDecodeFailure();
        } else {
            onDecodeSuccess(text);
        }
    }

    public void onDecodeSuccess(String text) {
        activity.scanResult = text;
    }

    public void onDecodeFailure() {
        Toast.makeText(activity, activity.getString(R.string.invalidate_qr_code), Toast.LENGTH_SHORT).show();
    }
}
