/*
 * Handles the reply to an activation request. On success, each entry in the returned token list
 * becomes a stored BN_NumToken that carries the reply's service number and code. It then sets the
 * login flag in preferences, posts a finish-page event, opens MainActivity and closes the
 * activation fragment. On failure it only toasts the error message. The fragment passed in
 * supplies the context and the navigation calls.
 */
package com.cyratia.dc.activity.activate;

import android.content.Context;
import android.content.Intent;

import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.bean.eventtypes.ET_ActiveLogic;
import com.cyratia.dc.bean.login.BN_LoginActiveContent;
import com.cyratia.dc.bean.login.BN_LoginActiveContentBody;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ActivateCallback extends BaseSubscriber<BN_LoginActiveContentBody> {
    final FG_LoginMsgActivate activity;

    ActivateCallback(FG_LoginMsgActivate activity, Context context, boolean useCache) {
        super(context, useCache);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BN_LoginActiveContentBody data) {
        final List<BN_LoginActiveContent> tokenInfoList = data.getTokenInfoList();
        String registerCode = data.getCode();
        String serviceNumber = data.getServiceNumber();
        BN_NumToken defaultToken = AppSettings.getDefaultToken();
        for (int index = 0; index < tokenInfoList.size(); index++) {
            BN_LoginActiveContent content = tokenInfoList.get(index);
            BN_NumToken token = new BN_NumToken();
            // Only entry 0 is marked as the default shown token, and only when no default exists
            // yet. For example, with no default and three entries, only index 0 gets defaultShow
            // true.
            if (defaultToken == null && index == 0) {
                token.setDefaultShow(true);
            }
            token.setToken(content.getTokenSeed());
            token.setTokenNo(content.getTokenLicence());
            // Interval and algorithm are stored as strings, built by appending "".
            token.setCycle(content.getTimeInterval() + "");
            token.setType(content.getAlgorithm() + "");
            token.setServiceNo(serviceNumber);
            token.setUserName(registerCode);
            // An empty list stores no token, but the flag, event and navigation below still run.
            AppSettings.updateToken(token);
        }
        new SugarPrefs(activity.getActivity(), "sugarBean").put("login", true);
        // Tells ET_ActiveLogic subscribers to finish their pages, before the main screen is
        // started.
        EventBus.getDefault().post(new ET_ActiveLogic(ET_ActiveLogic.TASKID_FINISH_PAGE));
        final Intent intent = new Intent(activity.getActivity(), MainActivity.class);
        activity.startActivity(intent);
        activity.finishPage();
    }

    @Override
    protected void onFailure(ErrorResponse error) {
        ToastUtils.showShortToast(BaseApplication.getAppContext(), error.getMessage());
    }
}
