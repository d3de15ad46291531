/*
 * Robolectric tests of the menu actions that call the app server: approving a scanned login,
 * making a token without a service number the default, and sending feedback. Each test starts with
 * a fresh AppServerStub; some stop it to check error handling, and results are read from the
 * stub's fields. Answers arrive asynchronously, so tests wait on toasts or on the stub's state.
 */
package com.cyratia.dc.activity.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.widget.EditText;
import android.widget.ListView;

import com.cyratia.dc.R;
import com.cyratia.dc.support.AppTestSupport;
import com.google.gson.JsonObject;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.SugarPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.AppServerStub;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends AppTestSupport {
    /**
     * Hex key of the stored token B2; approve gives the server either this key or another one to
     * test matching and mismatched codes.
     */
    static final String KEY = "3132333435363738393031323334353637383930";
    AppServerStub server;

    @Before
    public void serveApp() throws Exception {
        // Kept in a field so tests can stop the server or read what it received.
        server = startServer();
    }

    /** Waits for the server's answer, letting the main thread run, until a toast shows. */
    static String awaitToast() throws InterruptedException {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The server holds heldKey for userB2 while the phone stores B2 with KEY, so the answer
     * depends on whether the two keys match. The auth screen opens with a fixed uuid and the
     * stub's address, and the toast shown after tapping auth is returned.
     */
    private String approve(String heldKey) throws InterruptedException {
        server.addToken("userB2", heldKey);
        store(token("B2", "1", "60", encrypt("", "", KEY)));
        Activity activity = start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_ScanLoginAuth.class.getName(), "", FG_ScanLoginAuth.createArguments("uuid-1", "http://127.0.0.1:8089/")));
        activity.findViewById(R.id.auth).performClick();
        return awaitToast();
    }

    @Test
    public void scanLoginSendsTheCurrentCodeAndTheServerApprovesIt() throws Exception {
        assertEquals("OK", approve(KEY));
    }

    @Test
    public void scanLoginWithAnotherTokensCodeIsRejected() throws Exception {
        assertEquals("Reject", approve("00112233445566778899aabbccddeeff00112233"));
    }

    @Test
    public void scanLoginWithTheServerDownShowsAnErrorInsteadOfCrashing() throws Exception {
        server.stop();
        String toast = approve(KEY);
        // Any toast other than the two server answers counts as the error message.
        assertTrue(toast != null && !toast.equals("OK") && !toast.equals("Reject"));
    }

    @Test
    public void choosingADefaultTokenWithoutServiceNumberRemovesThePushRegistration() throws Exception {
        // The device brand and a saved registration id reg-7 are set before the app starts, and
        // the stub knows reg-7, so its removal can be seen there.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        new SugarPrefs(RuntimeEnvironment.getApplication(), "mipushInfo").put("S_REGISTRATION_ID_Mi", "reg-7");
        server.pushClients.put("reg-7", new JsonObject());
        store(token("A1", "1", "60", encrypt("", "", KEY)), token("B2", "1", "60", encrypt("", "", KEY)));
        ListView list = (ListView) startApp().findViewById(R.id.lv_mytoken);
        // Row 1 is B2; the long-press listener is called directly with that row's position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> !server.pushClients.containsKey("reg-7"));
        assertFalse(server.pushClients.containsKey("reg-7"));
    }

    /**
     * Opens the feedback screen, enters text and submits; the screen is returned for reading
     * strings.
     */
    private Activity feedback(String text) {
        Activity activity = start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_Feedback.class.getName(), "Feedback"));
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(text);
        activity.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    @Test
    public void feedbackRefusesShortTextAndSendsALongerOne() throws Exception {
        // Five characters are refused with nav_feedback_4 and nothing reaches the server.
        Activity activity = feedback("hello");
        assertEquals(activity.getString(R.string.nav_feedback_4), awaitToast());
        assertTrue(server.feedback.isEmpty());
        // Clears the last toast so the next awaitToast waits for a new one instead of returning
        // the old one.
        ShadowToast.reset();

        feedback("the codes are late");
        assertEquals(activity.getString(R.string.nav_feedback_8), awaitToast());
        assertEquals("the codes are late", server.feedback.get(0).get("description").getAsString());
        // The feedback type sent is the text of nav_feedback_1.
        assertEquals(activity.getString(R.string.nav_feedback_1), server.feedback.get(0).get("fbType").getAsString());
    }

    @Test
    public void feedbackWithTheServerDownShowsAnError() throws Exception {
        server.stop();
        feedback("the codes are late");
        assertTrue(awaitToast() != null);
        assertTrue(server.feedback.isEmpty());
    }
}
