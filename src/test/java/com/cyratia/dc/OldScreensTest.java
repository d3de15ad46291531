/*
 * Starts single screens directly and checks what they show, store and start. The screens covered
 * are the server time screen, the gesture lock screens, language choice, QR login and approval,
 * and the guide page. The tests rely on helpers from AppTestSupport such as start, follow, draw,
 * pass and await, and on the local server stub at port 8089 where a test needs the network.
 */
package com.cyratia.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.guide.FG_Guide_Single;
import com.cyratia.dc.bean.old.User;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.db.old.DBHelperManager;
import com.cyratia.dc.support.AppTestSupport;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.SugarPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Locale;

import stubserver.AppServerStub;

/** The screens of the older version, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest extends AppTestSupport {
    /**
     * Passed together to encrypt to build the encrypted fields of the scanned QR text and of the
     * stored user record.
     */
    static final String KEY_A = "T#s)STq~whp]b52G";
    static final String KEY_B = "Yw*M3^6JpV%0U@qk";
    static final String HEX = "3132333435363738393031323334353637383930";

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void timeShowsTheLocalAndTheServersTime() throws Exception {
        startServer();
        // Points the time screen at the local stub instead of its usual time source.
        AppSettings.getPrefs().put("TIME_URL", "http://127.0.0.1:8089/");
        Activity time = start(ActivityTime.class, null);
        // The server's time arrives asynchronously, so the test waits until the field shows a time
        // such as 12:34:56.
        await(() -> text(time, R.id.txt_standardtime).matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(text(time, R.id.txt_standardtime).matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(text(time, R.id.txt_localtime).matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void gestureSwitchSetsTheLockThatEveryScreenAsksFor() {
        Activity gesture = start(ActivityGesture.class, null);
        gesture.findViewById(R.id.btn_pwd_switch).performClick();
        Activity set = follow(gesture);
        // The same pattern is drawn twice, as setting it requires.
        draw(set, "14789");
        draw(set, "14789");
        Activity again = start(ActivityGesture.class, null);
        // A fresh gesture screen reads the stored state and shows pwd_on.
        assertEquals(again.getString(R.string.pwd_on), text(again, R.id.txt_pwd_state));
        again.findViewById(R.id.l_gesture).performClick();
        // Opening the lock settings passes the current state "ON" to the next screen.
        assertEquals("ON", shadowOf(again).getNextStartedActivity().getStringExtra(ActivityGesture.PRE_PWD_STATE));

        Activity verify = start(GestureVerifyActivity.class, null);
        draw(verify, "14789");
        // The pattern set above unlocks the verify screen, which then opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gestureVerifyLocksOutAfterFiveWrongPatterns() {
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("1235");
        Activity verify = start(GestureVerifyActivity.class, null);
        // Time passes after each wrong pattern so the screen can reset before the next try.
        for (int i = 0; i < 5; i++) {
            draw(verify, "1236");
            pass(1300);
        }
        // After the fifth failure the pattern area is hidden.
        assertEquals(View.INVISIBLE, verify.findViewById(R.id.gesture_container).getVisibility());
        back(verify);
        // Leaving the locked-out screen sets the private field millinfuture to -1.
        assertEquals(-1, (int) ReflectionHelpers.getField(verify, "millinfuture"));
    }

    @Test
    public void gestureCheckSwitchesTheLockOffEverywhere() {
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("1235");
        // "OFF" asks the check screen to turn the lock off once the right pattern is drawn.
        Activity check = start(GestureCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureCheckActivity.class)
                .putExtra(ActivityGesture.PRE_PWD_STATE, "OFF"));
        draw(check, "1235");
        // The setting is cleared at once, before the next screen is shown.
        assertFalse(AppSettings.isGestureEnabled());
        Activity gesture = follow(check);
        assertEquals(gesture.getString(R.string.pwd_off), text(gesture, R.id.txt_pwd_state));
    }

    @Test
    public void languageSwitchesToEnglish() {
        Activity language = start(ActivityLanguage.class, null);
        language.findViewById(R.id.l_lan_en).performClick();
        // The confirm button is clicked through a helper, as confirming ends the process.
        clickEndingTheProcess(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // English is stored as id 2 in the language_choice file.
        assertEquals(2, new SugarPrefs(language, "language_choice").getInt("id", 0));
        assertEquals(Locale.ENGLISH, follow(language).getResources().getConfiguration().locale);
    }

    @Test
    public void scanLoginTakesTheScannedResultAndScanAuthSendsTheCodeToTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = start(ActivityScanLogin.class, null);
        login.findViewById(R.id.btn_scanLogin).performClick();
        // The login screen opens the scanner for a result, and the test answers that request
        // itself.
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        // Twelve digits from year to minute, one hour from now, so the code has not expired.
        String expiry = new java.text.SimpleDateFormat("yyyyMMddHHmm").format(new java.util.Date(System.currentTimeMillis() + 3600000));
        // The four fields are separated by spaces: encrypted "JSHS", encrypted expiry, the plain
        // session id and the encrypted server address.
        String qr = encrypt(KEY_A, KEY_B, "JSHS") + " " + encrypt(KEY_A, KEY_B, expiry) + " uuid-7 " + encrypt(KEY_A, KEY_B, "http://127.0.0.1:8089");
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", qr));
        Intent auth = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityScanAuth.class.getName(), auth.getComponent().getClassName());
        // The plain third field becomes the UUID parameter of the approval screen.
        assertEquals("uuid-7", ((HashMap<?, ?>) auth.getSerializableExtra("params")).get("UUID"));
        shadowOf(login).clearNextStartedActivities();
        shadowOf(login).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // A cancelled scan starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        // A time field that is not encrypted makes the code invalid, so no screen starts and a
        // toast appears.
        String badTime = encrypt(KEY_A, KEY_B, "JSHS") + " not-a-time uuid-8 " + encrypt(KEY_A, KEY_B, "http://127.0.0.1:8089");
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", badTime));
        assertEquals(login.getString(R.string.invalidate_qr_code), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        AppServerStub server = startServer();
        // The stub and the stored user share the same secret. The database copy is encrypted like
        // the QR fields.
        server.addToken("olduser", HEX);
        new SugarPrefs(login, "data").put("userName", "olduser");
        new DBHelperManager(login).add(new User("L1", encrypt(KEY_A, KEY_B, HEX), "S1"));
        Activity scanAuth = start(ActivityScanAuth.class, auth);
        scanAuth.findViewById(R.id.btn_scanAuth).performClick();
        // The request is asynchronous, so the test waits for any toast, and the server's reply is
        // expected to be "OK".
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldGuidePageEntersTheAppOnceThePolicyIsTicked() {
        // Stores a token with empty encryption keys before the guide opens.
        store(token("A1", "1", "60", encrypt("", "", "00")));
        Activity guide = start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_Guide_Single.class.getName(), ""));
        // Ticking the policy row opens a screen of its own, which is taken off the queue so the
        // next check sees only what closing the guide starts.
        guide.findViewById(R.id.ll_protocl).performClick();
        shadowOf(guide).getNextStartedActivity();
        guide.findViewById(R.id.tv_close_guid).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Closing the guide records the running version code in the VERSION file.
        assertEquals(BuildConfig.VERSION_CODE, new SugarPrefs(guide, "VERSION").getInt("versionCode", 0));
    }
}
