/*
 * Passes debounced taps from its view to FG_ScanLogin.onClick; the fragment and binding are fixed
 * at construction.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanLoginClickListener extends DebouncingOnClickListener {
  final FG_ScanLogin_ViewBinding binding;
  final FG_ScanLogin login;

  ScanLoginClickListener(FG_ScanLogin_ViewBinding binding, FG_ScanLogin login) {
    this.binding = binding;
    this.login = login;
  }

  @Override
  public void doClick(View view) {
    login.onClick();
  }
}
