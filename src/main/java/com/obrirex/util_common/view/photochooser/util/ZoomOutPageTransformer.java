package com.obrirex.util_common.view.photochooser.util;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩小并淡出的页面切换效果
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    // 缩小比例
    private static float minScale = 0.75f;

    /**
     * position is the page's offset from the current page in page widths: 0 is centred, -1 is one
     * page to the left and 1 is one page to the right.
     */
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1){ // [-Infinity,-1)
            // This page is way off-screen to the left.  透明度为0
            view.setAlpha(0);
        }else if(position <= 0){ // [-1,0]
            // Use the default slide transition when moving to the left page 透明度为1
            view.setAlpha(1);
            // These values are reset because a page coming back from the (0,1] range still carries
            // its shrunk scale and offset.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }else if(position <= 1){ // (0,1]
            // Fade the page out. 透明度渐变
            view.setAlpha(1 - position);
            // Counteract the default slide transition 偏移量
            view.setTranslationX(pageWidth * -position);
            // Scale the page down (between minScale and 1)
            // 缩放比例
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
            // For example, position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875, so the scale runs from 1
            // at 0 down to minScale at 1.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }else{ // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }

    }
}
