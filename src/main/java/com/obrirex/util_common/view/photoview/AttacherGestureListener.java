/*
 * Routes gestures detected on a PhotoViewAttacher's image to listeners stored on that attacher.
 * Flings, long presses and confirmed single taps each go to their own listener, but only when one
 * is set.
 */
package com.obrirex.util_common.view.photoview;

import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class AttacherGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

    AttacherGestureListener(PhotoViewAttacher photoViewAttacher) {
        attacher = photoViewAttacher;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is forwarded only when the image is not zoomed past scale 1 and both events
        // carry a single pointer. Otherwise the method returns false to report the fling
        // unhandled.
        if (attacher.flingListener != null) {
            if (attacher.getScale() > 1.0f) {
                return false;
            }
            if (MotionEventCompat.getPointerCount(e1) > PhotoViewAttacher.SINGLE_TOUCH || MotionEventCompat.getPointerCount(e2) > PhotoViewAttacher.SINGLE_TOUCH) {
                return false;
            }
            return attacher.flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (attacher.longClickListener != null) {
            attacher.longClickListener.onLongClick(attacher.getImageView());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher.viewTapListener != null) {
            attacher.viewTapListener.onViewTap((View) attacher.imageViewRef.get(), e.getX(), e.getY());
        }
        // The superclass result is returned whether or not a tap listener ran.
        return super.onSingleTapConfirmed(e);
    }
}
