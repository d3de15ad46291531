/*
 * Handles the login button: it stores the typed server address, then either rejects empty
 * credentials with a toast or starts the login timer and a background login task against the
 * activation URL. The button is greyed and disabled at the start of every press, and this method
 * re-enables it only on the empty-field branch. The URL is kept in the activity's lastError field
 * and also passed to the task.
 */
package com.cyratia.dc;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.cyratia.dc.bean.old.ServerAddress;
import com.cyratia.dc.db.old.DBServerAddressManager;

class AccountClickListener implements View.OnClickListener {
    final ActivityAccount activity;

    AccountClickListener(ActivityAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.serverAddressDb = new DBServerAddressManager(activity.getApplicationContext());
        String address = activity.serverAddressField.getText().toString();
        activity.serverAddress = new ServerAddress(address);
        // deleteAll runs before add so that the address just typed replaces earlier stored entries
        // instead of being added beside them.
        activity.serverAddressDb.deleteAll();
        activity.serverAddressDb.add(activity.serverAddress);
        activity.serverAddressDb.closeDB();

        activity.loginButton.setBackgroundColor(Color.LTGRAY);
        activity.loginButton.setEnabled(false);
        // The check is equals(""), so a field holding only spaces counts as filled.
        if (activity.usernameField.getText().toString().equals("") || activity.passwordField.getText().toString().equals("")) {
            activity.loginButton.setBackgroundColor(Color.parseColor("#FF0099FF"));
            activity.loginButton.setEnabled(true);
            Toast.makeText(activity.getApplicationContext(), R.string.check_null,
                    Toast.LENGTH_LONG).show();
        } else {
            // The request URL is the typed address with the activation path appended.
            activity.lastError = address + "/iAUS/auth/active.do";
            if (ActivityAccount.isNetworkAvailable(activity
                    .getApplicationContext())) {
                // loginStatus is set to 1 at the moment the timer starts, so the timer and the
                // task see a pending login from the first tick.
                activity.loginTimer.start();
                activity.loginStatus = 1;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loginTask = activity.new LoginTask();
                activity.loginTask.execute(activity.lastError);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        R.string.network_state, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
