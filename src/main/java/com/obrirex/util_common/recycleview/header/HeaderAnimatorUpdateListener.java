/*
 * Maps the pull animator's value, 0 to 1, onto the ring. At 0.5 the arrow scale is 0.25, the end
 * trim 0.4, the progress 0.5 and the alpha (int) 127.5 = 127.
 */
package com.obrirex.util_common.recycleview.header;

import android.animation.ValueAnimator;

class HeaderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleRefreshHeaderView headerView;

    HeaderAnimatorUpdateListener(CircleRefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        headerView.drawable.setArrowScale(value * 0.5f);
        headerView.drawable.setStartEndTrim(0f, value * 0.8f);
        headerView.drawable.setProgress(value);
        headerView.drawable.setAlpha((int) (value * 255));
    }
}
