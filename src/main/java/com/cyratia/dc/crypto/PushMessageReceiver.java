/*
 * Dispatches broadcasts by action, and ignores any other action. A registration broadcast stores
 * the regId extra in one of two preference files, chosen by the vendor extra. A message broadcast
 * copies the extras bundle into a string map and passes it to PushMessageHandler together with the
 * payload, flagMsg, title and content extras.
 */
package com.cyratia.dc.crypto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrirex.util.SugarPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives what the push service delivers: a registration id, stored where getRegistrationId
 * reads it, or a message, handed to PushMessageHandler.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.cyratia.dc.push.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.cyratia.dc.push.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String regId = intent.getStringExtra("regId");
            // Only that exact vendor value selects the first file and key; any other value, or a
            // missing vendor extra, stores under the second.
            if ("huawei".equals(intent.getStringExtra("vendor"))) {
                new SugarPrefs(context, "huaweipushInfo").put("S_REGISTRATION_ID_Huawei", regId);
            } else {
                new SugarPrefs(context, "mipushInfo").put("S_REGISTRATION_ID_Mi", regId);
            }
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            Map<String, String> extras = new HashMap<>();
            // A missing bundle leaves the map empty. A key whose value is not a String yields null
            // from getString, and that null is put in the map as is.
            Bundle bundle = intent.getBundleExtra("extras");
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    extras.put(key, bundle.getString(key));
                }
            }
            // flagMsg defaults to false when the broadcast omits it.
            PushMessageHandler.handlePushMessage(context, extras, intent.getStringExtra("payload"),
                    intent.getBooleanExtra("flagMsg", false), intent.getStringExtra("title"),
                    intent.getStringExtra("content"));
        }
    }
}
