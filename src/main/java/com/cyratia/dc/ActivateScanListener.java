/*
 * Receives the result of decoding a QR image for the activation screen. A successful decode writes
 * the text into the activity's scanResult field. A failure shows an invalid-code toast and leaves
 * scanResult as it was.
 */
package com.cyratia.dc;

import android.widget.Toast;

import qr.core.result.DecodeResult;
import qr.image.decode.DecodeListener;

class ActivateScanListener implements DecodeListener {
    final ActivityActivate activity;

    ActivateScanListener(ActivityActivate ActivityActivate) {
        this.activity = ActivityActivate;
    }

    @Override
    public void onDecodeSuccess(DecodeResult rawResult) {
        activity.scanResult = rawResult.getText();
    }

    @Override
    public void onDecodeFailure() {
        Toast.makeText(activity, activity.getString(R.string.invalidate_qr_code), Toast.LENGTH_SHORT).show();
    }
}
