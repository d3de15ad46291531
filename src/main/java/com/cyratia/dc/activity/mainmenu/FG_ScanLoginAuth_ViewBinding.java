/*
 * Hooks a click listener on the auth view of FG_ScanLoginAuth, which has no bound fields, and
 * removes it again in unbind.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_ScanLoginAuth_ViewBinding implements Unbinder {
  private FG_ScanLoginAuth target;
  private View authView;

  @UiThread
  public FG_ScanLoginAuth_ViewBinding(FG_ScanLoginAuth target, View source) {
    this.target = target;
    authView = Utils.findRequiredView(source, R.id.auth, "method 'onClick'");
    authView.setOnClickListener(new ScanLoginAuthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Called twice, unbind throws here since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    authView.setOnClickListener(null);
    authView = null;
  }
}
