/*
 * Binds eight views from a layout root into the fields of an FG_GuestureCheck, and clears them
 * again. The constructor looks up each view by resource id and casts it to the field's type. The
 * quoted field name goes into the failure message when a view is missing or has the wrong type.
 * unbind nulls the same fields and drops the target, so it can succeed only once per binding.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;

public class FG_GuestureCheck_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private FG_GuestureCheck target;

  @UiThread
  public FG_GuestureCheck_ViewBinding(FG_GuestureCheck target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // contain all eight ids with matching view classes.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", ImageView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", CusFontTextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", CusFontTextView.class);
    target.textViewTimeCount = Utils.findRequiredViewAsType(source, R.id.textViewTimeCount, "field 'textViewTimeCount'", CusFontTextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", CusFontTextView.class);
    target.timecount = Utils.findRequiredViewAsType(source, R.id.timecount, "field 'timecount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_GuestureCheck target = this.target;
    // A second unbind call stops here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textView1 = null;
    target.textViewTimeCount = null;
    target.textView4 = null;
    target.timecount = null;
  }
}
