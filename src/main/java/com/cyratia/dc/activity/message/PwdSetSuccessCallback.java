/*
 * Handles the server reply to the "1" request that BiometricAuthCallback.b() sends: on success it
 * toasts pwd_set_succeed, posts an ET_MainLogic forward-to-home event on the default EventBus and
 * finishes the biometric page; on failure it toasts the error's message.
 */
package com.cyratia.dc.activity.message;

import android.content.Context;

import com.cyratia.dc.R;
import com.cyratia.dc.bean.eventtypes.ET_MainLogic;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PwdSetSuccessCallback extends BaseSubscriber {
    final BiometricAuthCallback callback;

    PwdSetSuccessCallback(BiometricAuthCallback callback, Context context, boolean showHud) {
        super(context, showHud);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(Object result) {
        // fingerAuth.getResources() needs the fragment still attached when the reply arrives; the
        // toast itself uses the application context.
        ToastUtils.showShortToast(BaseApplication.getAppContext(), this.callback.fingerAuth.getResources().getString(R.string.pwd_set_succeed));
        EventBus.getDefault().post(new ET_MainLogic(ET_MainLogic.TASKID_FORWARD_TO_HOME));
        this.callback.fingerAuth.finishPage();
    }

    @Override
    protected void onFailure(ErrorResponse error) {
        ToastUtils.showShortToast(BaseApplication.getAppContext(), error.getMessage());
    }
}
