package com.cyratia.dc.customview.guesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer of the gesture pad: touching nodes joins them with lines into a pattern (the
 * node tags in order, e.g. "1235"). When the finger lifts, the pattern is reported; in verify mode
 * it is compared with the stored one instead and success or failure is reported.
 */
public class GestureDrawline extends View {
    private final List<GesturePoint> points;
    private final List<GesturePoint> drawn = new ArrayList<>();
    private final boolean verify;
    private final String password;
    private final GestureDrawListener callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder pattern = new StringBuilder();
    private float touchX;
    private float touchY;
    private boolean touching;

    public interface GestureDrawListener {
        /** The pattern drawn (set mode). */
        void onGestureCodeInput(String pattern);

        /** The pattern drawn equals the stored one (verify mode). */
        void onCheckSuccess();

        /** The pattern drawn differs from the stored one (verify mode). */
        void onCheckFail();
    }

    public GestureDrawline(Context context, List<GesturePoint> points, boolean verify, String password,
                           GestureDrawListener callBack) {
        super(context);
        this.points = points;
        this.verify = verify;
        this.password = password;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(30, 111, 217));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                touching = true;
                addPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (pattern.length() > 0) {
                    report();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void report() {
        if (!verify) {
            callBack.onGestureCodeInput(pattern.toString());
        } else if (pattern.toString().equals(password)) {
            callBack.onCheckSuccess();
        } else {
            for (GesturePoint point : drawn) {
                point.setState(2);
            }
            callBack.onCheckFail();
        }
    }

    private void addPointAt(float x, float y) {
        for (GesturePoint point : points) {
            if (x >= point.getLeftX() && x < point.getRightX() && y >= point.getTopY() && y < point.getBottomY()
                    && !drawn.contains(point)) {
                point.setState(1);
                drawn.add(point);
                pattern.append(point.getTag());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < drawn.size(); i++) {
            canvas.drawLine(drawn.get(i - 1).getCenterX(), drawn.get(i - 1).getCenterY(),
                    drawn.get(i).getCenterX(), drawn.get(i).getCenterY(), paint);
        }
        if (touching && !drawn.isEmpty()) {
            GesturePoint last = drawn.get(drawn.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, paint);
        }
    }

    private void reset() {
        for (GesturePoint point : points) {
            point.setState(0);
        }
        drawn.clear();
        pattern.setLength(0);
        invalidate();
    }

    /** Clears the drawn pattern after the delay (0: at once). */
    public void clearDrawlineState(long delayMillis) {
        postDelayed(this::reset, delayMillis);
    }
}
