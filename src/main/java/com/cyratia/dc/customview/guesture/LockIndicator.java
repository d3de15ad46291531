/*
 * Draws nine circles in a 3x3 grid sized by the smaller side of the view. It fills each circle
 * whose digit, 1 to 9, occurs in path and outlines the others in gray.
 */
package com.cyratia.dc.customview.guesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3x3 picture of a pattern: the nodes it passes through are filled.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    public void setPath(String path) {
        // A null path is replaced with an empty one, so onDraw never calls indexOf on null.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 90-pixel view gives 30-pixel cells and circles of radius 7.5, centered at 15,
        // 45 and 75.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Only which digits occur matters, not their order or repeats. Path 1235 fills loop
            // indices 0, 1, 2 and 4: the top row and the center.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(30, 111, 217) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
