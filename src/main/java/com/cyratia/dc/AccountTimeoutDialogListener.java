/*
 * Timeout dialog handler built from the login countdown timer: it dismisses the dialog and cancels
 * the activity's current login task, reached through the timer's activity reference.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class AccountTimeoutDialogListener implements DialogInterface.OnClickListener {
    final ActivityAccount.LoginCountDownTimer timer;

    AccountTimeoutDialogListener(ActivityAccount.LoginCountDownTimer loginCountDownTimer) {
        this.timer = loginCountDownTimer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        timer.activity.loginTask.cancel(true);
    }
}
