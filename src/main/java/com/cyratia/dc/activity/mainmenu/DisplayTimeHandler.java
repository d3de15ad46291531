/*
 * Repaints FG_TimeCheck's clocks for every message it receives, whatever its what value;
 * TimeRefreshRunnable posts these from its background thread.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Handler;
import android.os.Message;

class DisplayTimeHandler extends Handler {
  final FG_TimeCheck check;

  DisplayTimeHandler(FG_TimeCheck check) {
    this.check = check;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    check.updateTimeDisplay();
  }
}
