/*
 * Receives the result of decoding a QR image for the reactivation screen. Success stores the
 * decoded text in the activity's scanResult field. Failure shows an invalid-code toast and leaves
 * scanResult unchanged.
 */
package com.cyratia.dc;

import android.widget.Toast;

import qr.core.result.DecodeResult;
import qr.image.decode.DecodeListener;

class ReactivateScanListener implements DecodeListener {
    final ActivityReactivate activityReactivate;

    ReactivateScanListener(ActivityReactivate activityReactivate) {
        this.activityReactivate = activityReactivate;
    }

    @Override
    public void onDecodeSuccess(DecodeResult rawResult) {
        activityReactivate.scanResult = rawResult.getText();
    }

    @Override
    public void onDecodeFailure() {
        Toast.makeText(activityReactivate, activityReactivate.getString(R.string.invalidate_qr_code), Toast.LENGTH_SHORT).show();
    }
}
