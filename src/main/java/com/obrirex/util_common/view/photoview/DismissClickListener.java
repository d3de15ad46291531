/*
 * Click handler that closes the PhotoPreviewDialog it was built with, regardless of which view was
 * clicked.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PhotoPreviewDialog owner;

    DismissClickListener(PhotoPreviewDialog photoPreviewDialog) {
        owner = photoPreviewDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
