/*
 * Passes debounced clicks and the clicked view to FG_Feedback.onViewClicked, the one handler
 * shared with submit and the other type listeners.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackType3ClickListener extends DebouncingOnClickListener {
  final FG_Feedback_ViewBinding binding;
  final FG_Feedback feedback;

  FeedbackType3ClickListener(FG_Feedback_ViewBinding binding, FG_Feedback feedback) {
    this.binding = binding;
    this.feedback = feedback;
  }

  @Override
  public void doClick(View view) {
    feedback.onViewClicked(view);
  }
}
