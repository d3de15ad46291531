/*
 * Ticks every 50 ms until check.stopped is set, posting an empty message so DisplayTimeHandler
 * redraws both clocks on the handler's thread.
 */
package com.cyratia.dc.activity.mainmenu;

class TimeRefreshRunnable implements Runnable {
  final FG_TimeCheck check;

  TimeRefreshRunnable(FG_TimeCheck check) {
    this.check = check;
  }

  @Override
  public void run() {
    while (!check.stopped) {
      try {
        Thread.sleep(50);
        check.displayHandler.sendMessage(check.displayHandler.obtainMessage());
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
