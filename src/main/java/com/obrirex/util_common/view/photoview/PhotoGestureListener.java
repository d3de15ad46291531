/*
 * Double-tap and single-tap handler bound to a PhotoViewAttacher through setAttacher. Double taps
 * step the zoom around the tap point, and single taps go to the attacher's photo or view tap
 * listeners.
 */
package com.obrirex.util_common.view.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * PhotoViewAttacher的单击/双击手势监听器
 */
public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher attacher;

    public PhotoGestureListener(PhotoViewAttacher attacher){
        setAttacher(attacher);
    }

    public void setAttacher(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if(null == attacher)
            return false;
        // An ArrayIndexOutOfBoundsException from these calls is swallowed, and the tap still
        // counts as handled.
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Below medium goes to medium, below maximum goes to maximum, and anything else
            // returns to minimum; with scales 1, 2 and 3, taps step 1, 2, 3, 1.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(),x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if(null == attacher)
            return false;
        ImageView imageView = attacher.getImageView();
        if (attacher.getOnPhotoTapListener() != null) {
            final RectF displayRect = attacher.getDisplayRect();
            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Tap position as a fraction of the displayed image; for example, rect left
                    // 100 and width 400 with x 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
                    attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                } else {
                    // For a tap outside the image, the outside listener runs and handling falls
                    // through to the view tap listener. Only taps inside the image return true.
                    attacher.getOnPhotoTapListener().onOutsidePhotoTap();
                }
            }
        }
        if (attacher.getOnViewTapListener() != null) {
            attacher.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
        }
        return false;
    }
}
