/*
 * Handles the SMS activation button: it appends the activation path to the stored server address.
 * When a network is available, it starts the countdown timer, sets activationState to 1 and runs a
 * new SmsActivateTask with that URL; otherwise it shows a network toast.
 */
package com.cyratia.dc;

import android.view.View;
import android.widget.Toast;

class ActivateSmsClickListener implements View.OnClickListener {
    final ActivityActivateSms ActivityActivateSms;

    ActivateSmsClickListener(com.cyratia.dc.ActivityActivateSms ActivityActivateSms) {
        this.ActivityActivateSms = ActivityActivateSms;
    }

    @Override
    public void onClick(View v) {

        ActivityActivateSms.lastValue = ActivityActivateSms.serverAddressText + "/iAUS/auth/active.do";
        if (com.cyratia.dc.ActivityActivateSms.isNetworkAvailable(ActivityActivateSms
                .getApplicationContext())) {
            ActivityActivateSms.countdownTimer.start();
            ActivityActivateSms.activationState = 1;
            ActivityActivateSms.activateTask = ActivityActivateSms.new SmsActivateTask();
            ActivityActivateSms.activateTask.execute(ActivityActivateSms.lastValue);
        } else {
            Toast.makeText(ActivityActivateSms.getApplicationContext(),
                    R.string.network_state, Toast.LENGTH_SHORT).show();
        }
        // The address manager's database is closed on both branches, and only after the URL has
        // been built from serverAddressText.
        ActivityActivateSms.serverAddressManager.closeDB();
    }
}
