/*
 * Negative button of the no-response dialog built in ServerRequestTask.onPostExecute: it dismisses
 * the dialog and cancels whichever request task the activity holds at click time.
 */
package com.cyratia.dc;

import android.content.DialogInterface;

class ScanAuthTaskCancelListener implements DialogInterface.OnClickListener {
    final ActivityScanAuth.ServerRequestTask task;

    ScanAuthTaskCancelListener(ActivityScanAuth.ServerRequestTask serverRequestTask) {
        this.task = serverRequestTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.requestTask.cancel(true);
    }
}
