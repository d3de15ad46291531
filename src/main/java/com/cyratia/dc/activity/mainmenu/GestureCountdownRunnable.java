/*
 * Sends check.countdownHandler one message per second while check.countdown is not negative. The
 * loop never changes countdown itself, and an interrupted sleep is only printed before the loop
 * goes round again.
 */
package com.cyratia.dc.activity.mainmenu;

class GestureCountdownRunnable implements Runnable {
  final FG_GuestureCheck check;

  GestureCountdownRunnable(
          FG_GuestureCheck check) {
    this.check = check;
  }

  @Override
  public void run() {
    while (check.countdown >= 0) {
      try {
        Thread.sleep(1000);
        check.countdownHandler.sendMessage(check.countdownHandler.obtainMessage());
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
