/*
 * Dialog button handler holding a login task: on click it dismisses the dialog and cancels
 * whatever loginTask the activity holds at that moment.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class AccountTaskDialogListener implements DialogInterface.OnClickListener {
    final ActivityAccount.LoginTask task;

    AccountTaskDialogListener(ActivityAccount.LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.loginTask.cancel(true);
    }
}
