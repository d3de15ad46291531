/*
 * Turns a received push into a screen for the user. The extra values a, b and c go into a bundle
 * with the payload, and authType picks the screen. A verifyCode push also saves the payload and
 * its arrival time under USER_INFO. A login push picks the fingerprint screen or the other auth
 * screen from AppSettings. The screen is then offered through NotificationHelper or opened at
 * once.
 */
package com.cyratia.dc.crypto;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cyratia.dc.activity.message.FG_Finger_Code_Auth;
import com.cyratia.dc.activity.message.FG_Handle_Code_Auth;
import com.cyratia.dc.activity.message.FG_Message_Show;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.SugarPrefs;
import com.obrirex.ui.AC_ContainFGBase;

import java.util.Date;
import java.util.Map;

public class PushMessageHandler {

  public static final String miPushChannel = "MIPUSH";

  public static void handlePushMessage(
      Context context,
      Map<String, String> extra,
      String payload,
      boolean flagMsg,
      String title,
      String content) {
    // A missing key gives null, and that null is put into the bundle as it is.
    String authKey = extra.get("a");
    String authUser = extra.get("b");
    String authToken = extra.get("c");
    String authType = extra.get("authType");

    Bundle params = new Bundle();
    params.putString("a", authKey);
    params.putString("b", authUser);
    params.putString("c", authToken);
    params.putString("payload", payload);

    Intent intent = null;
    if ("verifyCode".equals(authType)) {
      SugarPrefs prefs = new SugarPrefs(context, "USER_INFO");
      prefs.put("payload", payload);
      // Arrival time in milliseconds since the epoch, saved next to the payload.
      prefs.put("payloadTime", Long.valueOf(new Date().getTime()));
      intent = AC_ContainFGBase.createIntent(context, FG_Message_Show.class.getName(), "", params);
    } else if ("login".equals(authType)) {
      if (AppSettings.isFingerEnabled()) {
        intent = AC_ContainFGBase.createIntent(context, FG_Finger_Code_Auth.class.getName(), "", params);
      } else {
        intent = AC_ContainFGBase.createIntent(context, FG_Handle_Code_Auth.class.getName(), "", params);
      }
    }
    // With flagMsg set, the screen is offered through a notification. Otherwise it opens directly.
    // An unknown or missing authType leaves intent null, so nothing happens.
    if (flagMsg) {
      if (intent != null) {
        NotificationHelper.getInstance(context)
            .showMessageNotification(NotificationHelper.sessionId, title, content, intent);
      }
    } else {
      if (intent != null) {
        // Pushes arrive outside any activity, so the screen starts in a task of its own.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
    }
  }

    /**
     * Reads both stored registration ids and returns the one that fits the device brand, compared
     * in lower case. Any other brand gets an empty string.
     */
    public static String getRegistrationId() {
        SugarPrefs pref = new SugarPrefs(BaseApplication.getAppContext(), "mipushInfo");
        String xiaomiInfo = pref.getString("S_REGISTRATION_ID_Mi", "");
        SugarPrefs prefers = new SugarPrefs(BaseApplication.getAppContext(), "huaweipushInfo");
        String huaweiInfo = prefers.getString("S_REGISTRATION_ID_Huawei", "");
        if (Build.BRAND.toLowerCase().equals("xiaomi")){
            return xiaomiInfo;
        }else if (Build.BRAND.toLowerCase().equals(("HUAWEI").toLowerCase())
                ||Build.BRAND.toLowerCase().equals(("honor").toLowerCase())){
            return huaweiInfo;
        }
        return "";
    }
  }
