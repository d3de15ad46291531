/*
 * Routes debounced taps on the auth button to FG_ScanLoginAuth.onClick, which builds the code and
 * sends the scan authorization request.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanLoginAuthClickListener extends DebouncingOnClickListener {
  final FG_ScanLoginAuth_ViewBinding binding;
  final FG_ScanLoginAuth auth;

  ScanLoginAuthClickListener(FG_ScanLoginAuth_ViewBinding binding, FG_ScanLoginAuth auth) {
    this.binding = binding;
    this.auth = auth;
  }

  @Override
  public void doClick(View view) {
    auth.onClick();
  }
}
