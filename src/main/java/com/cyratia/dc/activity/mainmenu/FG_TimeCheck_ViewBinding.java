/*
 * Looks up FG_TimeCheck's two clock text views in the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;

public class FG_TimeCheck_ViewBinding implements Unbinder {
  private FG_TimeCheck target;

  @UiThread
  public FG_TimeCheck_ViewBinding(FG_TimeCheck target, View source) {
    this.target = target;

    target.txtLocaltime = Utils.findRequiredViewAsType(source, R.id.txt_localtime, "field 'txtLocaltime'", CusFontTextView.class);
    target.txtStandardtime = Utils.findRequiredViewAsType(source, R.id.txt_standardtime, "field 'txtStandardtime'", CusFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_TimeCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a repeated
    // unbind.
    this.target = null;

    target.txtLocaltime = null;
    target.txtStandardtime = null;
  }
}
