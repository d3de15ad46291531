/*
 * Keeps the arc animation looping: each normal end starts view.getArcAnim() again. A cancel, which
 * Animator reports before its end callback, marks the shared canceled flag so that end does
 * nothing.
 */
package com.cyratia.dc.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArcRestartAdapter extends AnimatorListenerAdapter {
  final KeepCountdownView view;

  ArcRestartAdapter(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    view.canceled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (view.canceled) {
      // Reset so a later natural end is not taken for a cancel.
      view.canceled = false;
      return;
    }

    view.getArcAnim().start();
  }
}
