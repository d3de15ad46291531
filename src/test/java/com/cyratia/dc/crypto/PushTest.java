/*
 * Robolectric tests of push handling: which screen a delivered message opens by its authType, what
 * the login screens send to the server, notifications for flagged messages, and registration ids.
 * PushServiceStub delivers messages and ids, and the stub app server collects login answers in
 * pushRecords. Each test delivers through push and starts the launched screen with opened. Native
 * graphics mode is used, and the image address points at the stub so the company logo can load.
 */
package com.cyratia.dc.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.message.FG_Finger_Code_Auth;
import com.cyratia.dc.activity.message.FG_Handle_Code_Auth;
import com.cyratia.dc.activity.message.FG_Message_Show;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.support.AppTestSupport;
import com.google.gson.JsonObject;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.SugarPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import pushvendor.PushServiceStub;
import stubserver.AppServerStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTestSupport {
    AppServerStub server;
    Application app;

    @Before
    public void serveApp() throws Exception {
        // Every test gets a fresh stub server and an image base address set to it.
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        AppSettings.getPrefs().put("BASE_IMG_URL_FLAG", "http://127.0.0.1:8089/");
    }

    /**
     * Extras a, b and c carry fixed values, and a comes back in the server record as key-1;
     * authType chooses the screen, and flagMsg true makes the message a notification instead.
     */
    private void push(String authType, boolean flagMsg) {
        Map<String, String> extras = new HashMap<>();
        extras.put("a", "key-1");
        extras.put("b", "alice");
        extras.put("c", "tok-1");
        extras.put("authType", authType);
        PushServiceStub.deliverMessage(app, extras, "Your code is 4711", flagMsg, "Login request", "alice is logging in");
        pass(20);
    }

    /** The screen the push opened, started as the system would. */
    private Activity opened(Class<?> fragment) {
        // Takes the launched intent off the queue, checks its fragment extra, and starts the
        // container with that same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(fragment.getName(), next.getStringExtra(AC_ContainFGBase.EXTRA_FRAGMENT));
        return start(AC_ContainFGBase.class, next);
    }

    private void storeServiceToken() {
        // The token gets service number SN9, unlike the default.
        BN_NumToken token = token("T1", "1", "60", encrypt("", "", "00"));
        token.setServiceNo("SN9");
        store(token);
    }

    private JsonObject awaitRecord() throws InterruptedException {
        // Waits for the first answer the stub stores from the login screen.
        await(() -> !server.pushRecords.isEmpty());
        return server.pushRecords.get(0);
    }

    @Test
    public void aVerifyCodePushShowsThePayloadWithItsDayAndTime() {
        push("verifyCode", false);
        Activity show = opened(FG_Message_Show.class);
        assertEquals("Your code is 4711", ((TextView) show.findViewById(R.id.tv_content)).getText().toString());
        // The day shown must match the formatted payloadTime the app saved in USER_INFO prefs.
        long time = new SugarPrefs(app, "USER_INFO").getLong("payloadTime", 0);
        assertEquals(DateUtils.format(new java.util.Date(time), DateUtils.PATTERN_DAY), ((TextView) show.findViewById(R.id.tv_day)).getText().toString());
    }

    @Test
    public void aLoginPushShowsTheUserAndCompanyLogoAndApprovalReachesTheServer() throws Exception {
        storeServiceToken();
        push("login", false);
        Activity handle = opened(FG_Handle_Code_Auth.class);
        assertEquals("userT1", ((TextView) handle.findViewById(R.id.tv_username)).getText().toString());
        ImageView logo = (ImageView) handle.findViewById(R.id.iv_comangy_logo);
        // The logo loads asynchronously from the stub address.
        await(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());

        handle.findViewById(R.id.tv_login_auth).performClick();
        JsonObject record = awaitRecord();
        assertEquals("key-1", record.get("a").getAsString());
        // d is "1" for approval; the next test sees "0" for denial.
        assertEquals("1", record.get("d").getAsString());
        await(() -> handle.isFinishing());
        assertTrue(handle.isFinishing());
    }

    @Test
    public void denyingSendsZeroAndAPushWithNoTokenStoredStillOpens() throws Exception {
        // No token is stored here, yet the login screen still opens.
        push("login", false);
        Activity handle = opened(FG_Handle_Code_Auth.class);
        handle.findViewById(R.id.tv_cancel_auth).performClick();
        assertEquals("0", awaitRecord().get("d").getAsString());
    }

    @Test
    public void withFingerprintOnThePromptSendsOneOnSuccessAndZeroOnCancel() throws Exception {
        storeServiceToken();
        // With fingerprint on and one print enrolled, a login push opens the fingerprint screen
        // instead of the manual one.
        AppSettings.setFingerEnabled(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        push("login", false);
        opened(FG_Finger_Code_Auth.class);
        fingerprints.authenticationSucceeds();
        assertEquals("1", awaitRecord().get("d").getAsString());

        server.pushRecords.clear();
        push("login", false);
        opened(FG_Finger_Code_Auth.class);
        FingerprintManager.AuthenticationCallback prompt =
                ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        prompt.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED, "cancelled");
        assertEquals("0", awaitRecord().get("d").getAsString());
    }

    @Test
    public void aFlaggedPushIsANotificationWhoseTapOpensTheScreenAndUnknownTypesDoNothing() {
        push("verifyCode", true);
        // A flagged push starts nothing; its notification's content intent targets the message
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FG_Message_Show.class.getName(), tap.getStringExtra(AC_ContainFGBase.EXTRA_FRAGMENT));

        // An unknown authType and a null one start nothing and add no notification, so the count
        // stays at one.
        push("something else", false);
        push(null, false);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aDeliveredRegistrationIdIsTheOneTheAppUses() {
        // The device brand is set first so the id delivered under that vendor name is the one
        // getRegistrationId reports.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        PushServiceStub.deliverRegistrationId(app, "xiaomi", "reg-99");
        pass(20);
        assertEquals("reg-99", PushMessageHandler.getRegistrationId());
    }
}
