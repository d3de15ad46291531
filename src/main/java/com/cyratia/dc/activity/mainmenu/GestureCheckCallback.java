/*
 * Reacts to the result of drawing a gesture on the check screen by reading and writing fields of
 * the FG_GuestureCheck it wraps. A correct gesture either turns the gesture lock off or opens the
 * gesture setup screen, depending on check.mode. Wrong gestures are counted and shown with a
 * shake. The fifth wrong gesture hides the drawing area, sets a 30-second countdown and starts a
 * thread running check.countdownTask.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyratia.dc.R;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.guesture.GestureDrawline;
import com.obrirex.ui.AC_ContainFGBase;

class GestureCheckCallback implements GestureDrawline.GestureDrawListener {
  final FG_GuestureCheck check;

  GestureCheckCallback(
          FG_GuestureCheck check) {
    this.check = check;
  }

  @Override
  public void onGestureCodeInput(String psw) {

  }

  @Override
  public void onCheckSuccess() {
    check.gestureView.clearAfterDelay(0L);
    check.showToast(check.getResources().getString(R.string.right_pwd));
    // Only the exact values "OFF" and "ON" act here; any other mode leaves the screen open after
    // the toast. OFF clears the stored gesture as well as the enabled flag.
    if (check.mode.equals("OFF")) {
      AppSettings.setGestureEnabled(false);
      AppSettings.setGestureContent("");
      check.finishActivity();
    } else if (check.mode.equals("ON")) {
      Intent mIntent = AC_ContainFGBase.createIntent(
              check.getActivity(),
              FG_SetGuesture.class.getName(),
              check.getResources().getString(R.string.setup_gesture_code)
      );
      check.startActivity(mIntent);
      check.finishActivity();
    }
  }

  @Override
  public void onCheckFail() {
    check.errorCount++;

    check.gestureView.clearAfterDelay(1300L);
    check.textTip.setVisibility(View.VISIBLE);
    check.textTip.setText(check.getResources().getString(R.string.wrong_pwd) + " " + check.errorCount + " " + check.getResources().getString(R.string.wrong_pwd_count));

    Animation shakeAnimation = AnimationUtils.loadAnimation(
            check.getActivity(), R.anim.shake);
    check.textTip.startAnimation(shakeAnimation);

    // A thread is built on every failure but started only on the fifth. For example, errorCount
    // goes from 4 to 5 and the tip shows 5, then the count resets to 0, so the next lockout needs
    // five more failures. tickCountdown runs once here so the display updates before the first
    // one-second message.
    Thread downTimer = new Thread(check.countdownTask);
    if (check.errorCount == 5) {
      check.errorCount = 0;
      check.countdown = 30;
      check.gestureContainer.setVisibility(View.INVISIBLE);
      check.timecount.setVisibility(View.VISIBLE);

      check.tickCountdown();
      downTimer.start();
    }
  }
}
