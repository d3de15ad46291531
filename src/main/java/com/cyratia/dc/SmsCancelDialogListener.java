/*
 * Negative button of the SMS timeout dialog: it dismisses the dialog and cancels the activity's
 * current activateTask, reached through the timeout timer's activity reference.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class SmsCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityActivateSms.SmsTimeoutTimer countDown;

    SmsCancelDialogListener(ActivityActivateSms.SmsTimeoutTimer smsTimeoutTimer) {
        this.countDown = smsTimeoutTimer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        countDown.activity.activateTask.cancel(true);
    }
}
