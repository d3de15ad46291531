/*
 * Runs check.tickCountdown on the handler's thread once for each message it gets;
 * GestureCountdownRunnable sends these from its own thread.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Handler;
import android.os.Message;

class GestureCountdownHandler extends Handler {
  final FG_GuestureCheck check;

  GestureCountdownHandler(
          FG_GuestureCheck check) {
    this.check = check;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    check.tickCountdown();
  }
}
