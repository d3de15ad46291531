/*
 * Places the nine node ImageViews at fixed pixel positions computed once in the constructor. It
 * also creates the GestureDrawline, which shares the same GesturePoint list for hit testing and
 * line drawing. setParentView must be called to put both views into a container, each one square
 * and three blocks wide.
 */
package com.cyratia.dc.customview.guesture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture pad, as wide as the screen: nine nodes tagged 1 to 9 row by row, with the
 * drawing layer beneath them.
 */
public class GestureContentView extends ViewGroup {
    private final int blockWidth;
    private final List<GesturePoint> points = new ArrayList<>();
    private final GestureDrawline gestureDrawline;

    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureDrawListener callBack) {
        super(context);
        // A block is a third of the screen width in pixels. For example, at 1080 pixels a block is
        // 360 and the padding is 90, so each node spans 360 - 180 = 180 pixels.
        blockWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        int padding = blockWidth / 4;
        for (int i = 0; i < 9; i++) {
            ImageView node = new ImageView(context);
            addView(node);
            // Node i sits in column i%3 and row i/3. With the sizes above, i=5 is column 2, row 1,
            // giving left 2*360+90=810, top 360+90=450 and tag 6.
            int left = (i % 3) * blockWidth + padding;
            int top = (i / 3) * blockWidth + padding;
            GesturePoint point = new GesturePoint(left, left + blockWidth - 2 * padding, top,
                    top + blockWidth - 2 * padding, node, i + 1);
            point.setState(0);
            points.add(point);
        }
        gestureDrawline = new GestureDrawline(context, points, isVerify, passWord, callBack);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (GesturePoint point : points) {
            int size = MeasureSpec.makeMeasureSpec(point.getRightX() - point.getLeftX(), MeasureSpec.EXACTLY);
            point.getNodeView().measure(size, size);
        }
        // The pad always reports three blocks square, whatever specs it is given.
        setMeasuredDimension(blockWidth * 3, blockWidth * 3);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (GesturePoint point : points) {
            point.getNodeView().layout(point.getLeftX(), point.getTopY(), point.getRightX(), point.getBottomY());
        }
    }

    /** Puts the drawing layer and the nodes into the given container. */
    public void setParentView(ViewGroup parent) {
        int size = blockWidth * 3;
        // The drawing layer is added first, so it sits beneath the nodes, which paint over its
        // lines.
        parent.addView(gestureDrawline, new LayoutParams(size, size));
        parent.addView(this, new LayoutParams(size, size));
    }

    /** Clears the drawn pattern after the delay (0: at once). */
    public void clearAfterDelay(long delayMillis) {
        gestureDrawline.clearDrawlineState(delayMillis);
    }
}
