/*
 * Passes a click, through ButterKnife's debouncing base, to FG_Gesture.onClick with the clicked
 * view, so the fragment decides the action from the view that was tapped.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GesturePwdSwitchClickListener extends DebouncingOnClickListener {
  final FG_Gesture_ViewBinding binding;
  final FG_Gesture gesture;

  GesturePwdSwitchClickListener(
          FG_Gesture_ViewBinding binding, FG_Gesture gesture) {
    this.binding = binding;
    this.gesture = gesture;
  }

  @Override
  public void doClick(View view) {
    gesture.onClick(view);
  }
}
