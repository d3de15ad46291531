/*
 * Back-button handler of PhotoDeleteDialog that closes the dialog without posting any delete
 * message.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoDeleteDialog owner;

    CancelClickListener(PhotoDeleteDialog photoDeleteDialog) {
        owner = photoDeleteDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
