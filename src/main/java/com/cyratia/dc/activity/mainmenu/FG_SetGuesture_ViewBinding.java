/*
 * Binds FG_SetGuesture's five views from the inflated layout and wires the reset text to a
 * GestureResetClickListener, and unbind reverses this. The constructor needs a layout containing
 * every id, and unbind may run only once.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;
import com.cyratia.dc.customview.guesture.LockIndicator;

public class FG_SetGuesture_ViewBinding implements Unbinder {
  private FG_SetGuesture target;

  private View textResetView;

  @UiThread
  public FG_SetGuesture_ViewBinding(final FG_SetGuesture target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.lockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'lockIndicator'", LockIndicator.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", CusFontTextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    // The reset view is kept in textResetView so unbind can detach its listener after the
    // fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.text_reset, "field 'textReset' and method 'onClick'");
    target.textReset = Utils.castView(view, R.id.text_reset, "field 'textReset'", CusFontTextView.class);
    textResetView = view;
    view.setOnClickListener(new GestureResetClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_SetGuesture target = this.target;
    // A second unbind throws because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockIndicator = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textReset = null;

    // Removing the listener drops the view's hold on the listener, which references both this
    // binding and the fragment.
    textResetView.setOnClickListener(null);
    textResetView = null;
  }
}
