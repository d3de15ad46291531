/*
 * Handles the reply to FG_ScanLoginAuth's scan authorization request. A resultStatus of "true" or
 * "false" gets an OK or Reject toast, and any non-empty status closes the page. A failure toasts
 * the error message and also closes it.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Context;
import android.text.TextUtils;

import com.cyratia.dc.bean.httpentity.BN_ScanAuthResult;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.util.ToastUtils;

class ScanAuthCallback extends BaseSubscriber<BN_ScanAuthResult> {
  final FG_ScanLoginAuth auth;

  ScanAuthCallback(FG_ScanLoginAuth auth, Context context, boolean showProgressDialog) {
    super(context, showProgressDialog);
    this.auth = auth;
  }

  @Override
  protected void onSuccess(BN_ScanAuthResult response) {
    if (response != null) {
      String resultStatus = response.getResultStatus();
      // A null response or empty status leaves the page open with no message; any other non-empty
      // value closes it without a toast.
      if (!TextUtils.isEmpty(resultStatus)) {
        if (resultStatus.equals("true")) {
          ToastUtils.showShortToast(BaseApplication.getAppContext(), "OK");
        } else if (resultStatus.equals("false")) {
          ToastUtils.showShortToast(BaseApplication.getAppContext(), "Reject");
        }
        auth.closePage();
      }
    }
  }

  @Override
  protected void onFailure(ErrorResponse errorResponse) {
    ToastUtils.showShortToast(BaseApplication.getAppContext(), errorResponse.getMessage());
    auth.closePage();
  }
}
