/*
 * Robolectric tests of the pattern lock: turning it on from the settings screen, asking for it at
 * app start with a lockout after repeated failures, leaving a lockout mid-countdown, turning it
 * off, and enabling fingerprint unlock. Each test opens a fragment inside AC_ContainFGBase through
 * screen, draws pattern strings on it, and checks the tip text, view visibility and the values
 * AppSettings stores. A screen that a click would open is read from the started-activity queue by
 * nextFragment and then started with follow. Pattern strings list the pad's points in order, so
 * "123" is a three-point pattern, which is refused as too short.
 */
package com.cyratia.dc.activity.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.support.AppTestSupport;
import com.obrirex.ui.AC_ContainFGBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends AppTestSupport {

    /**
     * Reads the hint line on the pattern screen; tests compare it with string resources or look
     * for the failure count in it.
     */
    static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_tip)).getText().toString();
    }

    /**
     * Starts the container activity hosting the given fragment class by name, with an empty title
     * and optional arguments (null for the settings screen).
     */
    private Activity screen(Class<?> fragment, android.os.Bundle args) {
        return start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                fragment.getName(), "", args));
    }

    /**
     * peekNextStartedActivity leaves the intent queued so follow can still start it; the result is
     * null when the click started nothing, and also when the intent carries no fragment extra.
     */
    private static String nextFragment(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getStringExtra(AC_ContainFGBase.EXTRA_FRAGMENT);
    }

    @Test
    public void switchingTheLockOnSetsAPatternDrawnTwiceOfAtLeastFourPoints() {
        Activity settings = screen(FG_Gesture.class, null);
        // With the lock off, the switch leads to the set-pattern screen instead of toggling a
        // setting.
        settings.findViewById(R.id.btn_pwd_switch).performClick();
        assertEquals(FG_SetGuesture.class.getName(), nextFragment(settings));

        Activity set = follow(settings);
        draw(set, "123");
        assertEquals(set.getString(R.string.pwd_invalidate), tip(set));
        // A valid first pattern followed by a different one leaves the screen still asking for
        // confirmation with nothing saved; drawing the first pattern again saves it, enables the
        // lock and closes the screen.
        draw(set, "1235");
        draw(set, "1236");
        assertEquals(set.getString(R.string.pwd_confirm), tip(set));
        assertFalse(AppSettings.isGestureEnabled());
        draw(set, "1235");
        assertTrue(AppSettings.isGestureEnabled());
        assertEquals("1235", AppSettings.getGestureContent());
        assertTrue(set.isFinishing());
    }

    @Test
    public void theLockedAppAsksForThePatternLocksOutAfterFiveFailuresAndOpensOnTheRightOne() throws Exception {
        // A stored token is needed so that the accepted pattern leads on to MainActivity.
        store(token("A1", "1", "60", encrypt("", "", "00")));
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("14789");
        Activity verify = startApp();
        assertTrue(verify instanceof AC_ContainFGBase);
        // Each of the first four wrong patterns puts its running count, with a space on each side,
        // into the tip.
        for (int i = 1; i <= 4; i++) {
            draw(verify, "1478");
            pass(1300);
            assertTrue(tip(verify).contains(" " + i + " "));
        }
        // The fifth failure hides the pad and shows the countdown; await then waits until the
        // countdown ends and the pad is visible again.
        draw(verify, "1478");
        View pad = verify.findViewById(R.id.gesture_container);
        assertEquals(View.INVISIBLE, pad.getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.timecount).getVisibility());
        await(() -> pad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pad.getVisibility());
        Thread.sleep(1100); // the countdown thread's last tick
        pass(100);

        // The right pattern after the lockout opens the main screen.
        draw(verify, "14789");
        assertTrue(follow(verify) instanceof MainActivity);
    }

    @Test
    public void leavingALockoutEndsItsCountdownQuietly() throws Exception {
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("2589");
        // The check screen and the verify screen, both given check-mode arguments, go through the
        // same lockout and leave.
        for (Class<?> fragment : new Class<?>[]{FG_GuestureCheck.class, FG_GuestureVerfity.class}) {
            Activity locked = screen(fragment, FG_GuestureCheck.buildArgs(FG_GuestureCheck.MODE_KEY));
            // Five wrong patterns trigger the lockout and its countdown text.
            for (int i = 0; i < 5; i++) {
                draw(locked, "1478");
                pass(1300);
            }
            assertEquals(View.VISIBLE, locked.findViewById(R.id.timecount).getVisibility());
            assertTrue(String.join("", texts(locked.findViewById(R.id.timecount))).matches("Too many tries, wait \\d+ seconds"));
            // Leaves while the countdown is still running; the sleep and pass below let the
            // countdown tick after the screen is gone, and the test fails if that tick throws.
            back(locked);
            Thread.sleep(1100); // the countdown thread's next tick
            pass(100);
        }
    }

    @Test
    public void switchingTheLockOffAsksForThePatternAndClearsIt() {
        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("2589");
        Activity settings = screen(FG_Gesture.class, null);
        assertEquals(settings.getString(R.string.pwd_on), ((TextView) settings.findViewById(R.id.tv_set_title)).getText().toString());
        // With the lock on, the switch first asks for the current pattern; drawing it disables the
        // lock and clears the stored pattern to an empty string.
        settings.findViewById(R.id.btn_pwd_switch).performClick();
        assertEquals(FG_GuestureCheck.class.getName(), nextFragment(settings));
        Activity check = follow(settings);
        draw(check, "2589");
        assertFalse(AppSettings.isGestureEnabled());
        assertEquals("", AppSettings.getGestureContent());
    }

    @Test
    public void fingerprintNeedsTheLockAndFlipsWhenThePromptSucceeds() {
        Activity settings = screen(FG_Gesture.class, null);
        // Before any pattern exists, the fingerprint switch only shows a toast asking for one.
        settings.findViewById(R.id.btn_finger_switch).performClick();
        pass(20);
        assertEquals(settings.getString(R.string.first_set_guesture_pwd), ShadowToast.getTextOfLatestToast());

        AppSettings.setGestureEnabled(true);
        AppSettings.setGestureContent("1235");
        FingerprintManager manager = (FingerprintManager) settings.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager fingerprints = Shadow.extract(manager);
        // The fingerprint shadow is given hardware and one enrolled print so the switch opens the
        // prompt this time.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        settings.findViewById(R.id.btn_finger_switch).performClick();
        pass(20);
        // The setting stays off until the prompt reports success.
        assertFalse(AppSettings.isFingerEnabled());
        fingerprints.authenticationSucceeds();
        pass(20);
        assertTrue(AppSettings.isFingerEnabled());
    }
}
