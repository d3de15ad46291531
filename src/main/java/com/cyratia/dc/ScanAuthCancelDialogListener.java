/*
 * Negative button of the timeout dialog shown by ActivityScanAuth.TimeoutTimer: it dismisses the
 * dialog and cancels the activity's current request task through the timer's activity field.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class ScanAuthCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityScanAuth.TimeoutTimer countDown;

    ScanAuthCancelDialogListener(ActivityScanAuth.TimeoutTimer countDown) {
        this.countDown = countDown;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        countDown.activity.requestTask.cancel(true);
    }
}
