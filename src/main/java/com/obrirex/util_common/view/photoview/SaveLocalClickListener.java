/*
 * Save-option handler that closes the adapter's save dialog, then asks PhotoPreviewDialog to save
 * this image's path with the format string png.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

class SaveLocalClickListener implements View.OnClickListener {
    final String path;
    final PhotoPagerAdapter owner;

    SaveLocalClickListener(PhotoPagerAdapter photoPagerAdapter, String path2) {
        owner = photoPagerAdapter;
        path = path2;
    }

    @Override
    public void onClick(View v) {
        owner.saveDialog.dismiss();
        owner.dialog.saveImage(path, "png");
    }
}
