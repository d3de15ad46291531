/*
 * Sends verify.handler one message per second while verify.countdownSeconds is not negative. The
 * loop never changes that value itself, and an interrupted sleep is only printed before looping
 * again.
 */
package com.cyratia.dc.activity.mainmenu;

class GestureVerifyCountdownRunnable implements Runnable {
  final FG_GuestureVerfity verify;

  GestureVerifyCountdownRunnable(
          FG_GuestureVerfity verify) {
    this.verify = verify;
  }

  @Override
  public void run() {
    while (verify.countdownSeconds >= 0) {
      try {
        Thread.sleep(1000);
        verify.handler.sendMessage(verify.handler.obtainMessage());
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }
}
