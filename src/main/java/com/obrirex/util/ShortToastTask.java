/*
 * Runnable that ToastManager posts to show a message as a short toast, creating the shared Toast
 * on first use and otherwise reusing it with new text and a short duration.
 */
package com.obrirex.util;

import android.widget.Toast;

class ShortToastTask implements Runnable {
    final String message;

    final ToastManager toastManager;

    ShortToastTask(ToastManager toastManager, String message) {
        this.toastManager = toastManager;
        this.message = message;
    }

    @Override
    public void run() {
        if (toastManager.toast == null) {
            toastManager.toast = Toast.makeText(toastManager.context, message, Toast.LENGTH_SHORT);
        } else {
            toastManager.toast.setText(message);
            toastManager.toast.setDuration(Toast.LENGTH_SHORT);
        }

        toastManager.toast.show();
    }
}
