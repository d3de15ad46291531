/*
 * Activates tokens through the rows of the scan screen against the server stub that serveApp
 * starts before each test. Account activation stores the server's token and opens MainActivity.
 * Wrong or empty input stores nothing. The manual secret row adds a token whose label becomes its
 * number and whose cycle is 30.
 */
package com.cyratia.dc.activity.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.mainmenu.FG_ScanLoginAuth;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.support.AppTestSupport;
import com.obrirex.ui.AC_ContainFGBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServerStub;

@RunWith(RobolectricTestRunner.class)
public class ActivateTest extends AppTestSupport {
    AppServerStub server;

    @Before
    public void serveApp() throws Exception {
        // A new stub for each test, kept in the field for tests that need it.
        server = startServer();
    }

    /** The scan screen's row, then the screen it opens. */
    private Activity openFromScanScreen(Activity scan, int row) {
        scan.findViewById(row).performClick();
        // Returns the screen the click started.
        return follow(scan);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String awaitToast(String expected) throws InterruptedException {
        // Waits for the expected toast, not just any toast, so an earlier toast cannot end the
        // wait.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRightAccountStoresTheServersTokensWhoseCodesTheServerAccepts() throws Exception {
        Activity scan = startApp();
        Activity activate = openFromScanScreen(scan, R.id.ll_account);
        type(activate, R.id.et_account_code, "A1001");
        type(activate, R.id.et_account_word, "open-sesame");
        activate.findViewById(R.id.tv_activate).performClick();
        // Activation is asynchronous, so the test waits until a token has been stored.
        await(() -> AppSettings.getTokenCount() > 0);
        BN_NumToken token = AppSettings.getDefaultToken();
        assertEquals("A1001", token.getUserName());
        assertEquals("SN-A1001", token.getServiceNo());
        assertEquals("60", token.getCycle());
        // The scan screen closes once activation succeeds.
        assertTrue(scan.isFinishing());
        Activity main = follow(activate);
        assertTrue(main instanceof MainActivity);
        // The service number field shows three characters before the token number.
        assertEquals(token.getTokenNo(), ((TextView) main.findViewById(R.id.tv_service_no)).getText().toString().substring(3));

        Activity approval = start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_ScanLoginAuth.class.getName(), "", FG_ScanLoginAuth.createArguments("uuid-9", "http://127.0.0.1:8089/")));
        approval.findViewById(R.id.auth).performClick();
        assertEquals("OK", awaitToast("OK"));
    }

    @Test
    public void aWrongWordShowsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
        Activity activate = openFromScanScreen(startApp(), R.id.ll_account);
        activate.findViewById(R.id.tv_activate).performClick();
        // The empty-field check runs locally, so a short pass is enough for the toast.
        pass(20);
        assertEquals(activate.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());

        type(activate, R.id.et_account_code, "A1001");
        type(activate, R.id.et_account_word, "guess");
        activate.findViewById(R.id.tv_activate).performClick();
        assertEquals("Wrong account or activation word", awaitToast("Wrong account or activation word"));
        // A refused word stores no token.
        assertEquals(0, AppSettings.getTokenCount());
    }

    @Test
    public void googleRowAddsATokenByHandAndRefusesAnEmptySecret() {
        Activity google = openFromScanScreen(startApp(), R.id.ll_google_auth);
        type(google, R.id.et_google_label, "bob@example");
        google.findViewById(R.id.tv_google_add).performClick();
        pass(20);
        assertEquals(google.getString(R.string.google_secret_empty), ShadowToast.getTextOfLatestToast());
        // Without a secret no token is added.
        assertEquals(0, AppSettings.getTokenCount());

        // The grouped secret is typed with spaces as shown.
        type(google, R.id.et_google_secret, "GEZD GNBV GY3T QOJQ");
        google.findViewById(R.id.tv_google_add).performClick();
        Activity main = follow(google);
        assertTrue(main instanceof MainActivity);
        // The main screen marks such a token with "G", uses the label as its number and sets its
        // cycle to 30.
        assertEquals("G", ((TextView) main.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("bob@example", AppSettings.getDefaultToken().getTokenNo());
        assertEquals("30", AppSettings.getDefaultToken().getCycle());
        assertTrue(google.isFinishing());
    }
}
