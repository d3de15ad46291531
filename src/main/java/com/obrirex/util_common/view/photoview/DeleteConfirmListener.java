/*
 * Delete-button handler of PhotoDeleteDialog. It posts a plain String, DEL_PREFIX followed by the
 * image path, on the default EventBus, then closes the dialog.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class DeleteConfirmListener implements View.OnClickListener {
    final PhotoDeleteDialog owner;

    DeleteConfirmListener(PhotoDeleteDialog photoDeleteDialog) {
        owner = photoDeleteDialog;
    }

    @Override
    public void onClick(View v) {
        //删除
        EventBus.getDefault().post(PhotoDeleteDialog.DEL_PREFIX+owner.imagePath);
        owner.dismiss();
    }
}
