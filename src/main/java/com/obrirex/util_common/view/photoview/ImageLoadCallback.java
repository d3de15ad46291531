/*
 * Once a page's bitmap loads, wraps that page's ImageView in a new PhotoViewAttacher and stores it
 * on PhotoPagerAdapter, replacing the previous one.
 */
package com.obrirex.util_common.view.photoview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.common.android.library_imageloader.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
    final PhotoPagerAdapter owner;
    final ImageView imageView;
    final String url;

    ImageLoadCallback(PhotoPagerAdapter photoPagerAdapter, ImageView imageView2, String url2) {
        owner = photoPagerAdapter;
        imageView = imageView2;
        url = url2;
    }

    @Override
    public void onLoadingFailed() {
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        owner.attacher = new PhotoViewAttacher( imageView);
        // Taps reach the adapter's onViewTap, which dismisses the dialog, and long presses open
        // the save dialog for this url.
        owner.attacher.setOnViewTapListener(owner);
        owner.attacher.update();
        owner.attacher.setOnLongClickListener(new LongClickListener(this));
    }
}
