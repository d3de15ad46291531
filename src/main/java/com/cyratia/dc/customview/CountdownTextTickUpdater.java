/*
 * On each frame, stores the animated float in ringValue and schedules a redraw; if a callback is
 * set, it also sends ceil(secondsFor(arcValue, total)) to the callback as text.
 */
package com.cyratia.dc.customview;

import android.animation.ValueAnimator;

class CountdownTextTickUpdater implements ValueAnimator.AnimatorUpdateListener {
  final KeepCountdownView view;

  CountdownTextTickUpdater(KeepCountdownView countdownView) {
    this.view = countdownView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.ringValue = (float) animation.getAnimatedValue();
    view.postInvalidate();

    if (view.callback != null) {
      // Math.ceil rounds a partial value up: a secondsFor result of 2.3 gives "3", while exactly
      // 3.0 stays "3".
      String tick = "" + (int) Math.ceil(view.secondsFor(view.arcValue, view.total));

      view.callback.onTick(tick);
    }
  }
}
