/*
 * Feeds every animated float into the view's ringValue and asks for a redraw; the cast expects a
 * float-valued animator.
 */
package com.cyratia.dc.customview;

import android.animation.ValueAnimator;

class RingProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
  final KeepCountdownView view;

  RingProgressUpdater(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.ringValue = (float) animation.getAnimatedValue();
    view.postInvalidate();
  }
}
