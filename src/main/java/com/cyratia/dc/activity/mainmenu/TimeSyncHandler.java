/*
 * Applies NetworkTimeRunnable's messages to FG_TimeCheck.timeOffset.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Handler;
import android.os.Message;

import com.cyratia.dc.crypto.AppSettings;

class TimeSyncHandler extends Handler {
  final FG_TimeCheck check;

  TimeSyncHandler(FG_TimeCheck check) {
    this.check = check;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case FG_TimeCheck.MSG_SYNC_RESULT:
        check.timeOffset = (Long) msg.obj;
        // Only non-negative offsets are saved; a negative one, such as -1500 when the device runs
        // ahead, becomes 0 and is not stored.
        if (check.timeOffset >= 0) {
          AppSettings.setServerTime(check.timeOffset);
        } else {
          check.timeOffset = 0;
        }
        break;
      case FG_TimeCheck.MSG_REFRESH:
        // Offline ticks reload the last saved offset.
        check.timeOffset = AppSettings.getServerTime();
        break;
    }
  }
}
