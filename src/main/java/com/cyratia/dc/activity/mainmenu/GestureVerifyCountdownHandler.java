/*
 * Runs verify.updateCountdown on the handler's thread once per message;
 * GestureVerifyCountdownRunnable sends these from a background thread once a second.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Handler;
import android.os.Message;

class GestureVerifyCountdownHandler extends Handler {
  final FG_GuestureVerfity verify;

  GestureVerifyCountdownHandler(
          FG_GuestureVerfity verify) {
    this.verify = verify;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    verify.updateCountdown();
  }
}
