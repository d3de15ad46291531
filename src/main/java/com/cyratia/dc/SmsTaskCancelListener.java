/*
 * Cancel button handler built from an SMS activation task: it dismisses the dialog and cancels
 * whatever activateTask the activity holds when clicked.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class SmsTaskCancelListener implements DialogInterface.OnClickListener {
    final ActivityActivateSms.SmsActivateTask task;

    SmsTaskCancelListener(ActivityActivateSms.SmsActivateTask smsActivateTask) {
        this.task = smsActivateTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.activateTask.cancel(true);
    }
}
