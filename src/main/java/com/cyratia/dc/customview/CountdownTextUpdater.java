/*
 * Drives the countdown text: each frame writes the animated float into arcValue and requests a
 * redraw. When a callback exists, it passes the rounded-up secondsFor(arcValue, total) as a
 * string.
 */
package com.cyratia.dc.customview;

import android.animation.ValueAnimator;

class CountdownTextUpdater implements ValueAnimator.AnimatorUpdateListener {
  final KeepCountdownView view;

  CountdownTextUpdater(KeepCountdownView countdownView) {
    this.view = countdownView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.arcValue = (float) animation.getAnimatedValue();
    view.postInvalidate();

    if (view.callback != null) {
      // Because arcValue was just assigned, the tick follows this frame's value; a result of 4.01
      // yields "5".
      String tick = "" + (int) Math.ceil(view.secondsFor(view.arcValue, view.total));
      view.callback.onTick(tick);
    }
  }
}
