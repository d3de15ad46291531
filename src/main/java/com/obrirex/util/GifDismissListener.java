/*
 * Pauses and then stops a GIF drawable when its dialog is dismissed, and does nothing if it was
 * constructed with null.
 */
package com.obrirex.util;

import android.content.DialogInterface;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Listener which stops gif when dialog is dismissed.
 */
final class GifDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Fixed at construction, so one listener serves one drawable.
     */
    final GifDrawable gifDrawable;

    GifDismissListener(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (gifDrawable != null) {
            gifDrawable.pause();
            gifDrawable.stop();
        }
    }
}
