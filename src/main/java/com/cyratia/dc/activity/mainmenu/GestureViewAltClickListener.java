package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other gesture listeners, bound to a different view by the binding.
 */
class GestureViewAltClickListener extends DebouncingOnClickListener {
  final FG_Gesture_ViewBinding binding;
  final FG_Gesture gesture;

  GestureViewAltClickListener(
          FG_Gesture_ViewBinding binding, FG_Gesture gesture) {
    this.binding = binding;
    this.gesture = gesture;
  }

  @Override
  public void doClick(View view) {
    // Forwards the clicked view unchanged, so one fragment method serves several controls.
    gesture.onClick(view);
  }
}
