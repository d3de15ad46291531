package com.obrirex.util_common.view.photochooser.util;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrirex.R;

/**
 * 视差效果
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    /**
     * Only the image view inside the page moves, so every page must contain iv_preview. On a 1080
     * px page, position 0.5 shifts it by -0.5 * 540 = -270 px.
     */
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) { //[-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1);
        } else if (position <= 1) { // a页滑动至b页，则a页position范围[0,-1]，b页范围是[1,0]
            // Counteract the default slide transition
            view.findViewById(R.id.iv_preview).setTranslationX(-position * (pageWidth / 2));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(1);
        }

    }
}
