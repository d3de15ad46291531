/*
 * Handler bound to the given looper that fans each incoming message out to the manager's
 * registered handlers, so every listener receives the same what code and payload on its own
 * thread.
 */
package com.obrirex.devDownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DispatchHandler extends Handler {
    final DownloadManager manager;

    DispatchHandler(DownloadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        // forward a copy of the message to every registered handler
        for (Handler handler : manager.handlers) {
            if (handler != null) {
                // A new Message is obtained for each target because the incoming one is still in
                // use while it is handled; only what and obj are copied, not arg1, arg2 or data.
                handler.sendMessage(Message.obtain(handler, message.what, message.obj));
            }
        }
    }
}
