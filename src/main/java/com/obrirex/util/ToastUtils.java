/*
 * Static front for ToastManager: the string versions drop null or empty messages before calling
 * it, while the resource-ID versions pass the ID on to be resolved. Every call passes its context,
 * but only the first one ever reaches the manager.
 */
package com.obrirex.util;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {
    public static void showShortToast(Context context, String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastManager.getInstance(context).showShort(msg);
    }

    public static void showLongToast(Context context, String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastManager.getInstance(context).showLong(msg);
    }

    public static void showShortToast(Context context, int msgId) {
        ToastManager.getInstance(context).showShort(msgId);
    }

    public static void showLongToast(Context context, int msgId) {
        ToastManager.getInstance(context).showLong(msgId);
    }
}
