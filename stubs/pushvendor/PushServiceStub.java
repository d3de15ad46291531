package pushvendor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyratia.dc.crypto.PushMessageReceiver;

import java.util.Map;

/**
 * Stand-in for the vendor push services, which these machines lack: it delivers a registration id
 * or a message to the app's receiver the way the service would.
 */
public class PushServiceStub {

    public static void deliverRegistrationId(Context context, String vendor, String regId) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_REGISTRATION)
                .setClass(context, PushMessageReceiver.class)
                .putExtra("vendor", vendor)
                .putExtra("regId", regId));
    }

    public static void deliverMessage(Context context, Map<String, String> extras, String payload, boolean flagMsg,
                                      String title, String content) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .setClass(context, PushMessageReceiver.class)
                .putExtra("extras", bundle)
                .putExtra("payload", payload)
                .putExtra("flagMsg", flagMsg)
                .putExtra("title", title)
                .putExtra("content", content));
    }
}
