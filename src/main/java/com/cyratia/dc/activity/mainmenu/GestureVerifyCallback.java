/*
 * Reacts to the result of drawing a gesture on the verify screen by using fields of the
 * FG_GuestureVerfity it wraps. A correct gesture opens MainActivity and finishes the verify
 * screen. Wrong ones are counted and shown with a shake. On the fifth, the drawing area is hidden
 * and a 30-second countdown is driven by verify.tickRunnable on a new thread.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.customview.guesture.GestureDrawline;

class GestureVerifyCallback implements GestureDrawline.GestureDrawListener {
  final FG_GuestureVerfity verify;

  GestureVerifyCallback(
          FG_GuestureVerfity verify) {
    this.verify = verify;
  }

  @Override
  public void onGestureCodeInput(String psw) {

  }

  @Override
  public void onCheckSuccess() {
    verify.gestureView.clearAfterDelay(0L);
    verify.showToast(verify.getResources().getString(R.string.right_pwd));
    Intent intent = new Intent(verify.getActivity(), MainActivity.class);
    verify.startActivity(intent);
    verify.finishActivity();
  }

  @Override
  public void onCheckFail() {
    verify.counter++;

    verify.gestureView.clearAfterDelay(1300L);
    verify.textTip.setVisibility(View.VISIBLE);
    verify.textTip.setText(verify.getResources().getString(R.string.wrong_pwd) + " " + verify.counter + " " + verify.getResources().getString(R.string.wrong_pwd_count));
    Animation shakeAnimation = AnimationUtils.loadAnimation(verify.getActivity(), R.anim.shake);
    verify.textTip.startAnimation(shakeAnimation);

    // The thread starts only when counter reaches 5, and counter then goes back to 0. The tip
    // already reads 5, because its text was set before the reset.
    Thread downTimer = new Thread(verify.tickRunnable);
    if (verify.counter == 5) {
      verify.counter = 0;
      verify.countdownSeconds = 30;
      verify.gestureContainer.setVisibility(View.INVISIBLE);
      verify.timecount.setVisibility(View.VISIBLE);
      verify.updateCountdown();
      downTimer.start();
    }
  }
}
