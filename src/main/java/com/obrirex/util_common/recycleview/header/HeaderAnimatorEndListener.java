/*
 * Sets the header's animationDone flag when the pull animator ends. That lets startDrawable begin
 * spinning and stops startPullAnimation from replaying.
 */
package com.obrirex.util_common.recycleview.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeaderAnimatorEndListener extends AnimatorListenerAdapter {

    final CircleRefreshHeaderView headerView;

    HeaderAnimatorEndListener(CircleRefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        headerView.animationDone = true;
    }
}
