/*
 * Runnable that ToastManager posts to its handler: it creates the manager's shared Toast with a
 * long duration on first use, and later reuses it with new text and a long duration.
 */
package com.obrirex.util;

import android.widget.Toast;

class LongToastTask implements java.lang.Runnable {
    final String message;
    final ToastManager toastManager;

    LongToastTask(ToastManager toastManager, String message) {
        this.toastManager = toastManager;
        this.message = message;
    }

    @Override
    public void run() {
        if (toastManager.toast == null) {
            toastManager.toast = Toast.makeText(toastManager.context, message, Toast.LENGTH_LONG);
        } else {
            toastManager.toast.setText(message);
            toastManager.toast.setDuration(Toast.LENGTH_LONG);
        }

        toastManager.toast.show();
    }
}
