/*
 * Pull-to-refresh header that shows a ring drawable. onStart makes it visible and runs a 50 ms
 * animation that grows the ring. The end listener then marks the animation done, and only after
 * that can onRefresh start the ring spinning. onReset and onComplete stop the spin, hide the ring
 * and clear the done flag, so the next pull replays the growth animation.
 */
package com.obrirex.util_common.recycleview.header;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.obrirex.R;
import com.obrirex.util_common.view.RingProgressDrawable;

public class CircleRefreshHeaderView extends RelativeLayout implements RefreshTrigger {


    private ImageView imageView;
    RingProgressDrawable drawable;

    private ValueAnimator animator;

    private final int backgroundColor = 0xFFFAFAFA;
    /**
     * Seven colors handed to the ring drawable.
     */
    private int[] colors = new int[]{0xFF48B985, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFF8B00FF};
    private int pullOffset;

    /**
     * Package-private so the animator listener classes in this package can set these flags.
     */
    boolean running = false;
    boolean animationDone = false;
    private boolean refreshing = false;

    public CircleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_irecyclerview_circle_refresh_header_view, this);
        imageView = (ImageView) findViewById(R.id.imageView);

        drawable = new RingProgressDrawable(getContext(), imageView);
        drawable.setBackgroundColor(backgroundColor);
        drawable.setColors(colors);
        drawable.setStrokeWidth(1);
        imageView.setImageDrawable(drawable);
    }

    public void startDrawable() {
        // Spinning needs the growth animation to have ended. A second call while already spinning
        // does nothing.
        if (animationDone && !running) {
            drawable.start();
            running = true;
        }
    }

    public void stopDrawable() {
        if (running) {
            drawable.stop();
            running = false;
        }
        // Cleared even when not spinning, so the next startPullAnimation runs again.
        animationDone = false;
    }

    @SuppressLint("NewApi")
    public void startPullAnimation() {
        // Created once on first use and reused for every later pull.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(50);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new HeaderAnimatorUpdateListener(this));
            animator.addListener(new HeaderAnimatorEndListener(this));
        }
        // No restart while the animator is running, or after it has finished, until stopDrawable
        // clears animationDone.
        if (!animator.isRunning() && !animationDone) {
            drawable.setAnimating(true);
            animator.start();
        }
    }

    @Override
    public void onRelease() {
        // do nothing
    }

    @Override
    public void onRefresh() {
        startDrawable();
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        stopDrawable();
        refreshing = false;
        imageView.setVisibility(GONE);
    }

    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
        if (!finished) {
            imageView.setVisibility(VISIBLE);

        }
    }

    @Override
    public void onComplete() {
        refreshing = false;
        stopDrawable();
        imageView.setVisibility(GONE);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int extraHeight) {
        pullOffset = headerHeight;
        imageView.setVisibility(VISIBLE);
        startPullAnimation();
    }
}
