/*
 * Dialog button handler built from a login task: it dismisses the dialog and cancels the
 * activity's current loginTask, which may be newer than the task held here.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class AccountTaskCancelListener implements DialogInterface.OnClickListener {
    final ActivityAccount.LoginTask task;

    AccountTaskCancelListener(ActivityAccount.LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.loginTask.cancel(true);
    }
}
