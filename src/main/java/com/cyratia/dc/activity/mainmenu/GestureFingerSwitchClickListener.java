package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the fingerprint switch to the fragment's onClick.
 */
class GestureFingerSwitchClickListener extends DebouncingOnClickListener {
  final FG_Gesture_ViewBinding binding;
  final FG_Gesture gesture;

  GestureFingerSwitchClickListener(
          FG_Gesture_ViewBinding binding, FG_Gesture gesture) {
    this.binding = binding;
    this.gesture = gesture;
  }

  @Override
  public void doClick(View view) {
    // Dispatch depends only on the view passed here, not on which listener class fired.
    gesture.onClick(view);
  }
}
