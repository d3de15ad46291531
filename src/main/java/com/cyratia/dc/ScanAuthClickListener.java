/*
 * Handles the scan-authorisation button. Each press computes a fresh one-time password and builds
 * requestUrl from the scanned base URL, the UUID, the saved user name and that password. When
 * online, it starts the timeout timer and a new request task with that URL. The button is greyed
 * and disabled at the end of both branches.
 */
package com.cyratia.dc;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class ScanAuthClickListener implements View.OnClickListener {
    final ActivityScanAuth auth;
    final String baseUrl;

    ScanAuthClickListener(ActivityScanAuth activityScanAuth, String str) {
        this.auth = activityScanAuth;
        this.baseUrl = str;
    }

    @Override
    public void onClick(View v) {

        auth.requestUrl = "";

        auth.dynaPwd = auth.computeDynaPwd();
        String baseRequestUrl = baseUrl + "/scanning/request/save.do?";
        // Values are concatenated as they are, giving
        // base/scanning/request/save.do?uniqueKey=U&userName=N&dynaPwd=P.
        auth.requestUrl = baseRequestUrl + "uniqueKey=" + auth.uuid + "&"
                + "userName=" + auth.userName + "&" + "dynaPwd="
                + auth.dynaPwd;
        if (ActivityScanAuth.isNetworkAvailable(auth.getApplicationContext())) {
            auth.timeoutTimer.start();
            // The flag is set to 1 before the task runs, so a timer expiry without a response
            // shows the no-response dialog.
            auth.requestStatus = 1;
            auth.progressBar.setVisibility(View.VISIBLE);
            auth.requestTask = auth.new ServerRequestTask();
            auth.requestTask.execute(auth.requestUrl);
        } else {
            Toast.makeText(auth.getApplicationContext(),
                    R.string.network_state, Toast.LENGTH_SHORT).show();
        }
        auth.scanAuthButton.setBackgroundColor(Color.LTGRAY);
        auth.scanAuthButton.setEnabled(false);
    }
}
