/*
 * Restarts the animator returned by view.getArcAnim() whenever an animation ends on its own; a
 * cancel sets the view's shared canceled flag so the end that follows skips the restart.
 */
package com.cyratia.dc.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArcRepeatAdapter extends AnimatorListenerAdapter {
  final KeepCountdownView view;

  ArcRepeatAdapter(KeepCountdownView view) {
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
	view.canceled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
	  if (view.canceled) {
	      // Clearing the flag lets the next natural end restart again.
	      view.canceled = false;
	      return;
	    }
	view.getArcAnim().start();
  }
}
