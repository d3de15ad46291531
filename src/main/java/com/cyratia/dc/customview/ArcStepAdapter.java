/*
 * On each normal end, moves the view's startAngle back by view.step and starts view.getArcAnim()
 * again, so each cycle starts from a shifted angle; a cancel stops the cycle through the shared
 * canceled flag.
 */
package com.cyratia.dc.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArcStepAdapter extends AnimatorListenerAdapter {
  final KeepCountdownView view;

  ArcStepAdapter(KeepCountdownView view) {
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

    // Example: startAngle -90 with step 30 becomes -120, then -150 on the next cycle.
    view.startAngle -= view.step;
    view.getArcAnim().start();
  }
}
