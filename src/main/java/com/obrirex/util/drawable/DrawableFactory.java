package com.obrirex.util.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds filled shapes with an outline; stroke width and corner radius are in dp.
 */
public class DrawableFactory {

    public static GradientDrawable createDrawable(Context context, DrawableShape shape, int fillColor, int strokeColor,
                                                  float strokeWidth, float cornerRadius) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(density * cornerRadius);
        // A positive width never rounds down to no outline.
        drawable.setStroke(strokeWidth <= 0 ? 0 : Math.max(1, (int) (strokeWidth * density)), strokeColor);
        drawable.setShape(shape.value);
        return drawable;
    }

    /** The GradientDrawable shape constants. */
    public enum DrawableShape {
        RECTANGLE(GradientDrawable.RECTANGLE), OVAL(GradientDrawable.OVAL), LINE(GradientDrawable.LINE);

        final int value;

        DrawableShape(int value) {
            this.value = value;
        }
    }
}
