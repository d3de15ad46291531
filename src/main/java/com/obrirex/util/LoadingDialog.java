/*
 * Keeps at most one loading dialog in a static field. showLoading first closes whatever is shown,
 * then builds a new dialog around an animated GIF and shows it; dismiss closes it and forgets it.
 * Only cancelling the dialog, as with the back key, calls the listener's onUpdate; a plain dismiss
 * does not.
 */
package com.obrirex.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obrirex.R;
import com.obrirex.net.ProgressListener;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The one loading dialog of network requests; cancelling it cancels the request.
 */
public class LoadingDialog {
    /**
     * Replaced on each showLoading and cleared by dismiss, so a second showLoading closes the
     * first dialog before opening its own.
     */
    private static Dialog loadingDialog;

    public static void showLoading(Context context, final ProgressListener listener) {
        dismiss();
        // A null context leaves no dialog at all, because the old one is already gone.
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_new, null);
        ImageView rotateView = (ImageView) view.findViewById(R.id.iv_rotate);
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.load);
            rotateView.setImageDrawable(gifDrawable);
        } catch (Throwable e) {
            // Without the GIF (or its native library) the dialog shows without the animation.
            e.printStackTrace();
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(view);
        // Gets the drawable even when it is null because loading failed.
        loadingDialog.setOnDismissListener(new GifDismissListener(gifDrawable));
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onUpdate();
            }
        });
        // show can throw, for example when the context's activity window is already gone. The
        // field still refers to the dialog until the next dismiss.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog is not showing, so a later dismiss does not touch it again.
        loadingDialog = null;
    }
}
