/*
 * Drives the two-step gesture setup for FG_SetGuesture. Each drawn pattern is length-checked, then
 * stored as the first entry or compared with it. A match saves the pattern through AppSettings,
 * enables gestures and closes the page. A mismatch shakes the tip text and lets the user try
 * again.
 */
package com.cyratia.dc.activity.mainmenu;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.cyratia.dc.R;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.guesture.GestureDrawline;
import com.obrirex.app.BaseApplication;

class GestureSetListener implements GestureDrawline.GestureDrawListener {
  final FG_SetGuesture guesture;

  GestureSetListener(FG_SetGuesture guesture) {
    this.guesture = guesture;
  }

  @Override
  public void onGestureCodeInput(String pass) {
    // Invalid input returns before isFirstInput is changed, so a too-short first try still leaves
    // the next one counted as first.
    if (!guesture.isValidPattern(pass)) {
      //长度小于4位
      guesture.textTip.setText(Html.fromHtml(guesture.getResources().
          getString(R.string.pwd_invalidate)));
      guesture.gestureContent.clearAfterDelay(0L);
      return;
    }
    if (guesture.isFirstInput){
      guesture.firstPattern = pass;
      guesture.setLockPath(pass);
      guesture.gestureContent.clearAfterDelay(0L);
      guesture.textReset.setClickable(true);
      guesture.textReset.setText(guesture.getString(R.string.reset_gesture_code));
    } else {
      //第二次
      if (pass.equals(guesture.firstPattern)) {
        Toast.makeText(BaseApplication.getAppContext(), guesture.getResources().
            getString(R.string.pwd_set_succeed), Toast.LENGTH_SHORT).show();
        guesture.gestureContent.clearAfterDelay(0L);
        //设置密码
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent(pass);
        guesture.closePage();
      } else {
        //提示两次不一致
        guesture.textTip.setText(Html.fromHtml(guesture.
            getResources().getString(R.string.pwd_confirm)));
        Animation shake = AnimationUtils.loadAnimation(guesture.getActivity(), R.anim.shake);
        guesture.textTip.startAnimation(shake);
        // The 1300 ms delay keeps the wrong pattern visible while the shake plays; the other
        // branches clear at once.
        guesture.gestureContent.clearAfterDelay(1300L);
      }
    }
    guesture.isFirstInput = false;
  }

  @Override
  public void onCheckSuccess() {
  }

  @Override
  public void onCheckFail() {
  }
}
