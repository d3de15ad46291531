/*
 * Draws a translucent black frame over the camera preview, leaving a centred square clear, and
 * outlines that square in green. drawViewfinder only asks for a redraw.
 */
package google.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview around a centred square where the code is to be held.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For example, a 1080 by 1920 view gives side 720, left 180 and top 600.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // Black at alpha 0x60 out of 0xff, so the preview stays visible beneath it.
        paint.setColor(0x60000000);
        // The four rectangles cover the areas above, left of, right of and below the square
        // without overlapping.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(left, top, left + side, top + side, paint);
        // Restored so the dim rectangles of the next onDraw are filled rather than outlined.
        paint.setStyle(Paint.Style.FILL);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
