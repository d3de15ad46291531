/*
 * Binds the token ListView of an FG_My_Token into mLvMytoken, failing if the id is missing or the
 * view is not a ListView, and clears that field on unbind. The target reference is nulled first,
 * so a second unbind throws.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_My_Token_ViewBinding implements Unbinder {
  private FG_My_Token target;

  @UiThread
  public FG_My_Token_ViewBinding(FG_My_Token target, View source) {
    this.target = target;

    target.mLvMytoken = Utils.findRequiredViewAsType(source, R.id.lv_mytoken, "field 'mLvMytoken'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_My_Token target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMytoken = null;
  }
}
