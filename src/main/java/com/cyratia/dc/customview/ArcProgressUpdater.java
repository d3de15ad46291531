/*
 * Copies each animated float into the countdown view's shared ringValue field and schedules a
 * redraw with postInvalidate.
 */
package com.cyratia.dc.customview;

import android.animation.ValueAnimator;

class ArcProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
  final KeepCountdownView view;

  ArcProgressUpdater(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.ringValue = (float) animation.getAnimatedValue();
    view.postInvalidate();
  }
}
