/*
 * Hooks a click listener on bt_scan_token that leads to FG_ScanLogin's onClick, and removes it in
 * unbind; no fields of the fragment are bound.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_ScanLogin_ViewBinding implements Unbinder {
  private FG_ScanLogin target;
  private View scanView;

  @UiThread
  public FG_ScanLogin_ViewBinding(FG_ScanLogin target, View source) {
    this.target = target;
    scanView = Utils.findRequiredView(source, R.id.bt_scan_token, "method 'onClick'");
    scanView.setOnClickListener(new ScanLoginClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target marks a binding already cleared, so a second unbind throws instead of
    // touching scanView again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
