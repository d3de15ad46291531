/*
 * Reports a feedback request from FG_Feedback as a toast: the nav_feedback_8 string on success, or
 * the error on failure.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Context;

import com.cyratia.dc.R;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.util.ToastUtils;

class FeedbackCallback extends BaseSubscriber {
  final FG_Feedback feedback;

  FeedbackCallback(FG_Feedback feedback, Context context, boolean showProgressDialog) {
    super(context, showProgressDialog);
    this.feedback = feedback;
  }

  @Override
  protected void onSuccess(Object response) {
    ToastUtils.showShortToast(BaseApplication.getAppContext(),
        feedback.getResources().getString(R.string.nav_feedback_8));
  }

  @Override
  protected void onFailure(ErrorResponse errorResponse) {
    // Shows the error code, whereas ScanAuthCallback shows getMessage.
    ToastUtils.showShortToast(BaseApplication.getAppContext(), errorResponse.getCode());
  }
}
