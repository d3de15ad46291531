/*
 * Reacts to each countdown value from KeepCountdownView for FG_My_Token and acts only when the
 * value changes. For ticks "2", "2", "1", "0", refreshCodes runs for "2", "1" and "0"; on "0" the
 * view is reset and its animation restarted. lastSeed is updated on every tick.
 */
package com.cyratia.dc.activity.mainmenu;

import com.cyratia.dc.customview.KeepCountdownView;

class TokenCountdownCallback implements KeepCountdownView.CountdownCallback {
  final FG_My_Token token;

  TokenCountdownCallback(
          FG_My_Token token) {
    this.token = token;
  }


  @Override
  public void onStart() {

  }

  @Override
  public void onTick(String value) {
    if (!value.equals(token.lastSeed)) {
      token.refreshCodes(value);
      if (value.equals("0")) {
        token.countdownView.reset();
        token.countdownView.startAnimation();
      }
    }

    token.lastSeed = value;
  }

  @Override
  public void onFinish() {

  }
}
