/*
 * Forwards debounced taps on the reset text to FG_SetGuesture.onClick, which returns the fragment
 * to first-entry mode.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GestureResetClickListener extends DebouncingOnClickListener {
  final FG_SetGuesture_ViewBinding binding;
  final FG_SetGuesture guesture;

  GestureResetClickListener(FG_SetGuesture_ViewBinding binding, FG_SetGuesture guesture) {
    this.binding = binding;
    this.guesture = guesture;
  }

  @Override
  public void doClick(View view) {
    guesture.onClick();
  }
}
