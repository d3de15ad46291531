/*
 * Positive button of the timeout dialog from ActivityScanAuth.TimeoutTimer: it dismisses the
 * dialog and cancels the activity's current request task, reached through the timer.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class ScanAuthTimeoutDialogListener implements DialogInterface.OnClickListener {
    final ActivityScanAuth.TimeoutTimer countDown;

    ScanAuthTimeoutDialogListener(ActivityScanAuth.TimeoutTimer countDown) {
        this.countDown = countDown;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        countDown.activity.requestTask.cancel(true);
    }
}
