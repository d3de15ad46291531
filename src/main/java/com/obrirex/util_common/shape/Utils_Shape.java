/*
 * Builds GradientDrawable backgrounds from a fill colour, a stroke and corner radii, with the
 * shape chosen through the ShapeType enum. Both overloads share the same stroke logic and differ
 * only in how the corners are set.
 */
package com.obrirex.util_common.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.obrirex.util_common.screen.Utils_Screen;

public class Utils_Shape {
    public static  GradientDrawable getGradientDrawable(Context mContext,ShapeType shape, int fillColor, int strokColor,float strokWidth, float roundRadius) {
        GradientDrawable mGroupDrawable = new GradientDrawable();
        mGroupDrawable.setColor(fillColor);
        // The single radius is multiplied by the factor from Utils_Screen.getDensityDpi before it
        // is applied to all corners.
        mGroupDrawable.setCornerRadius(Utils_Screen.getDensityDpi(mContext) * roundRadius);

        if (strokWidth <= 0) {
            mGroupDrawable.setStroke(0, strokColor);
        }  else {

            // Scaling and then truncating can give 0 for a small positive width: 0.3 times a
            // factor of 1.5 is 0.45, which truncates to 0, so the width is raised to 1 to keep the
            // stroke visible.
            int strokeDp = (int) (strokWidth * Utils_Screen.getDensityDpi(mContext));
            if (strokeDp <= 0) strokeDp = 1;
            mGroupDrawable.setStroke(strokeDp, strokColor);
        }

        mGroupDrawable.setShape(shape.getTypeValue());
        return mGroupDrawable;

    }

    /**
     * 不同角设置不同的圆角半径
     * @param mContext
     * @param shape
     * @param fillColor
     * @param strokColor
     * @param strokWidth
     * @param roundRadius   每角半径，顺序：左上，右上，右下，左下。要求数组大小是8
     * @return
     */

    public static  GradientDrawable getGradientDrawable(Context mContext,ShapeType shape, int fillColor, int strokColor,float strokWidth, float[] roundRadius) {
        GradientDrawable mGroupDrawable = new GradientDrawable();
        mGroupDrawable.setColor(fillColor);
        // The array is passed as it is, without the density scaling that the single-radius
        // overload applies.
        mGroupDrawable.setCornerRadii(roundRadius);
        if (strokWidth <= 0) {
            mGroupDrawable.setStroke(0, strokColor);
        }  else {

            int strokeDp = (int) (strokWidth * Utils_Screen.getDensityDpi(mContext));
            if (strokeDp <= 0) strokeDp = 1;
            mGroupDrawable.setStroke(strokeDp, strokColor);
        }

        mGroupDrawable.setShape(shape.getTypeValue());
        return mGroupDrawable;

    }


    public enum ShapeType {

        /**
         * These values match GradientDrawable.RECTANGLE, OVAL and LINE, which is the form setShape
         * expects.
         */
        RECTANGLE(0), OVAL(1), LINE(2);

        ShapeType(int typeValue) {

            this.typeValue = typeValue;

        }


        private int typeValue;


        public int getTypeValue() {

            return typeValue;

        }

    }



}
