/*
 * Binds the views of an FG_GuestureVerfity from a layout root into its fields, wires the cancel
 * label's click, and undoes both on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The cancel view is also kept in its own field, so unbind can still
 * remove the click listener after clearing the fragment's fields. unbind nulls its target
 * reference first, so a second call throws.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;

public class FG_GuestureVerfity_ViewBinding implements Unbinder {
  private FG_GuestureVerfity target;

  /**
   * Kept here because unbind nulls target.textCancel before it detaches the listener, and it still
   * needs this reference to do so.
   */
  private View cancelView;

  @UiThread
  public FG_GuestureVerfity_ViewBinding(final FG_GuestureVerfity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", CusFontTextView.class);
    // Looked up as a plain View first, so one reference serves both the cast into textCancel and
    // the listener registration. The message names both the field and the onClick method that
    // depend on this id.
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", CusFontTextView.class);
    cancelView = view;
    // The listener gets this binding and the target fragment. It is attached before the remaining
    // lookups run.
    view.setOnClickListener(new GestureVerifyClickListener(this, target));
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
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
    FG_GuestureVerfity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textCancel = null;
    target.topLayout = null;
    target.userLogo = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textView1 = null;
    target.textViewTimeCount = null;
    target.textView4 = null;
    target.timecount = null;

    // Removing the listener drops its references to the binding and fragment. This line is reached
    // only when target was set, and cancelView is set in the same constructor.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
