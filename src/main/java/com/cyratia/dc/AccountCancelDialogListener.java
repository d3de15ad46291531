/*
 * Dialog button handler created with a login countdown timer: it dismisses the dialog, then
 * cancels the login task that the timer's activity currently holds in loginTask.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class AccountCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityAccount.LoginCountDownTimer timer;

    AccountCancelDialogListener(ActivityAccount.LoginCountDownTimer loginCountDownTimer) {
        this.timer = loginCountDownTimer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        timer.activity.loginTask.cancel(true);
    }
}
