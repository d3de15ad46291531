/*
 * Image-load callback for PhotoDeleteDialog that adds zoom handling to the dialog's ImageView only
 * after the bitmap arrives. On failure it does nothing.
 */
package com.obrirex.util_common.view.photoview;

import android.graphics.Bitmap;

import com.common.android.library_imageloader.ImageLoadListener;

class DeleteDialogImageCallback implements ImageLoadListener {
    final PhotoDeleteDialog owner;

    DeleteDialogImageCallback(PhotoDeleteDialog photoDeleteDialog) {
        owner = photoDeleteDialog;
    }

    @Override
    public void onLoadingFailed() {
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        owner.attacher = new PhotoViewAttacher(owner.imageView);
        owner.attacher.update();
    }
}
