/*
 * Forwards a debounced click to FG_GuestureVerfity.onClick, which takes no arguments, so the
 * clicked view is dropped and the fragment cannot tell from this call which view was tapped.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GestureVerifyClickListener extends DebouncingOnClickListener {
  final FG_GuestureVerfity_ViewBinding binding;
  final FG_GuestureVerfity verify;

  GestureVerifyClickListener(
          FG_GuestureVerfity_ViewBinding binding, FG_GuestureVerfity verify) {
    this.binding = binding;
    this.verify = verify;
  }

  @Override
  public void doClick(View view){
    verify.onClick();
  }
}
