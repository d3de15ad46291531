/*
 * Subscriber for an FG_My_Token request; both result handlers have empty bodies, so nothing in
 * this class reacts to the outcome.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Context;

import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.model.ErrorResponse;

class TokenCallback extends BaseSubscriber {
  final FG_My_Token token;

  TokenCallback(FG_My_Token token, Context context) {
    super(context);
    this.token = token;
  }

  @Override
  protected void onSuccess(Object response) {
  }

  @Override
  protected void onFailure(ErrorResponse errorResponse) {
  }
}
