/*
 * Shows toasts through one shared Toast: each show call posts a ShortToastTask or LongToastTask to
 * a Handler, and those tasks create or reuse the toast field, so a new message replaces the text
 * of the current toast. The singleton keeps the context from its first getInstance call and
 * ignores later ones.
 */
package com.obrirex.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastManager {
    Context context;
    Toast toast;
    private static ToastManager instance;
    private Handler handler;

    private ToastManager(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so the first getInstance call
        // must come from a thread that has one; the tasks then run on that thread.
        this.handler = new Handler();
    }

    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager(context);
                }
            }
        }
        return instance;
    }

    public void showShort(String message) {
        if (context == null) return;
        handler.post(new ShortToastTask(this, message));
    }

    public void showShort(int stringResId) {
        if (context == null) return;
        showShort(context.getResources().getString(stringResId));
    }

    public void showLong(String message) {
        if (context == null) return;
        handler.post(new LongToastTask(this, message));
    }

    public void showLong(int stringResId) {
        if (context == null) return;
        showLong(context.getResources().getString(stringResId));
    }
}
