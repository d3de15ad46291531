/*
 * Routes a push message. bannerClickForward picks a screen from the message's authType, then
 * either opens it directly or posts it as a notification through Utils_Notification. fetchPushId
 * returns the registration ID stored for the current device brand.
 */
package com.cyratia.dc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cyratia.dc.activity.message.FG_Finger_Code_Auth;
import com.cyratia.dc.activity.message.FG_Handle_Code_Auth;
import com.cyratia.dc.activity.message.FG_Message_Show;
import com.obrirex.application.SApplication;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util_common.Utils_SharedPreferences;

import java.util.Date;
import java.util.Map;

public class Utils_Push {
    public static final String TAG = "MIPUSH";

    /**
     * Values a, b, c and payload are passed on in the bundle. authType "verifyCode" also saves the
     * payload and its time in milliseconds to USER_INFO, then targets FG_Message_Show. "login"
     * targets FG_Finger_Code_Auth when the fingerprint flag is set, else FG_Handle_Code_Auth. Any
     * other or missing authType leaves intent null, so nothing is shown or started.
     */
    public static void bannerClickForward(Context activity, Map<String, String> map, String payload, boolean notify, String title, String message) {
        String valueA = map.get("a");
        String valueB = map.get("b");
        String valueC = map.get("c");
        String authType = map.get("authType");
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putString("a", valueA);
        bundle.putString("b", valueB);
        bundle.putString("c", valueC);
        bundle.putString("payload", payload);
        if ("verifyCode".equals(authType)) {
            Utils_SharedPreferences userSp = new Utils_SharedPreferences(activity, "USER_INFO");
            userSp.put("payload", payload);
            userSp.put("payloadTime", new Date().getTime());
            intent = AC_ContainFGBase.createIntent(activity, FG_Message_Show.class.getName(), "", bundle);
        } else if ("login".equals(authType)) {
            if (Utils_Logic.fingerStatus()) {
                intent = AC_ContainFGBase.createIntent(activity, FG_Finger_Code_Auth.class.getName(), "", bundle);
            } else {
                intent = AC_ContainFGBase.createIntent(activity, FG_Handle_Code_Auth.class.getName(), "", bundle);
            }
        }
        // With notify true the intent is posted under tag_im, so its id is recorded; with false it
        // is started at once.
        if (notify) {
            if (intent != null) {
                Utils_Notification.getInstance(activity).showNotification(Utils_Notification.tag_im, title, message, intent);
            }
        } else {
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Both IDs are read on every call. The lower-cased Build.BRAND picks one of the two, and any
     * other brand gets an empty string.
     */
    public static String fetchPushId() {
        String regMiId = new Utils_SharedPreferences(SApplication.getContext(), "mipushInfo").getString("S_REGISTRATION_ID_Mi", "");
        String regHuaweiId = new Utils_SharedPreferences(SApplication.getContext(), "huaweipushInfo").getString("S_REGISTRATION_ID_Huawei", "");
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {
            return regMiId;
        } else if (Build.BRAND.toLowerCase().equals("HUAWEI".toLowerCase())
                || Build.BRAND.toLowerCase().equals("honor".toLowerCase())) {
            return regHuaweiId;
        } else {
            return "";
        }
    }
}
