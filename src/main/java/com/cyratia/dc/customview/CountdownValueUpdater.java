/*
 * Each frame puts the animated float into ringValue and schedules a redraw. With a callback set,
 * it also sends the tick text, which comes from the view's current arcValue and total, rounded up
 * to a whole number.
 */
package com.cyratia.dc.customview;

import android.animation.ValueAnimator;

class CountdownValueUpdater implements ValueAnimator.AnimatorUpdateListener {
  final KeepCountdownView view;

  CountdownValueUpdater(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.ringValue = (float) animation.getAnimatedValue();
    view.postInvalidate();

    if (view.callback != null) {

    	String tick = "" + (int) Math.ceil(view.secondsFor(view.arcValue, view.total));
    	view.callback.onTick(tick);
      
    }
  }
}
