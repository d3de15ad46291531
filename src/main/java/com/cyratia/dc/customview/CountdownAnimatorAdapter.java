/*
 * Turns the countdown animator's lifecycle into callback events: onStart when it starts, and
 * onFinish only when it ends without a cancel. The shared canceled flag, set in onAnimationCancel
 * and cleared in onAnimationEnd, suppresses onFinish for a cancelled run, and a null callback
 * skips both events.
 */
package com.cyratia.dc.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CountdownAnimatorAdapter extends AnimatorListenerAdapter {
  final KeepCountdownView view;

  CountdownAnimatorAdapter(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    view.canceled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (view.canceled) {
      view.canceled = false;
      return;
    }

    if (view.callback != null) {
      view.callback.onFinish();
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if (view.callback != null) {
      view.callback.onStart();
    }
  }
}
