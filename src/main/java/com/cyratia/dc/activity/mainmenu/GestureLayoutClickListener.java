package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the gesture row (l_gesture_v) to the fragment's onClick.
 */
class GestureLayoutClickListener extends DebouncingOnClickListener {
  final FG_Gesture_ViewBinding binding;
  final FG_Gesture gesture;

  GestureLayoutClickListener(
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
