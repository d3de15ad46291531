/*
 * Drives the QR scan screen end to end. The tests render real QR codes and feed them either as an
 * album PNG or as one camera luminance frame. Each of the screen's modes is covered: first-run
 * token adding, server-issued codes with expiry and marker checks, login approval, returning a
 * result, and reactivation. Token storage is read back through AppSettings, and the next screens
 * are opened with follow().
 */
package google.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.mainmenu.FG_ScanLoginAuth;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.support.AppTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrirex.ui.AC_ContainFGBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import google.zxing.decoding.CaptureActivityHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.AppServerStub;

/**
 * Native graphics mode is needed so Bitmap.setPixel and PNG compression produce real pixels that
 * the album decoding path can read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest extends AppTestSupport {
    static final String K = "YOUR_SECRET_KEY";
    static final String IV = "YOUR_SECRET_IV";
    static final String HEX = "3132333435363738393031323334353637383930";

    /**
     * Encrypts a minute-precision yyyyMMddHHmm time shifted from now. For example, -120000 ms is
     * two minutes ago, which the expired-code case relies on.
     */
    static String expiry(long offsetMillis) {
        return encrypt(K, IV, new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis() + offsetMillis)));
    }

    /**
     * Builds five space-separated fields: service number, token number, encrypted marker,
     * encrypted expiry and encrypted hex seed. The tests expect SN9 to become the service number
     * and T9001 the token number.
     */
    static String serverPayload(String marker, long expiryOffset) {
        return "SN9 T9001 " + encrypt(K, IV, marker) + " " + expiry(expiryOffset) + " " + encrypt("", "", HEX);
    }

    static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    }

    /** Picks a PNG of the QR code from the album. */
    static void pickFromAlbum(CaptureActivity activity, String text) throws Exception {
        BitMatrix matrix = qr(text);
        // Each set module is painted opaque black and every other pixel opaque white, giving the
        // decoder full contrast.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The click on the album entry starts a picker for a result. The test takes that intent
        // and answers it with the PNG's file URI, as a gallery would.
        activity.findViewById(R.id.ll_pic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Shows the QR code to the camera: one preview frame of luminance data. */
    static void showToCamera(CaptureActivity activity, String text) throws Exception {
        BitMatrix matrix = qr(text);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // The buffer is sized as a YUV 4:2:0 preview frame, so 240 × 240 gives 86400 bytes. Only
        // the first w·h luminance bytes are filled and the chroma part stays zero.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules get luminance 0 and light ones 255.
                frame[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // surfaceCreated is called first because the handler read on the next line is then cast
        // and fed the frame directly.
        activity.surfaceCreated(activity.surfaceHolder);
        ((CaptureActivityHandler) activity.getHandler()).decode(frame, w, h);
        // Lets the decode result's messages run on the main looper before the caller checks toasts
        // or stored tokens.
        pass(20);
    }

    CaptureActivity scanScreen(Intent intent) {
        // Granting the camera permission up front keeps the screen from asking for it, so each
        // screen goes straight to scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return start(CaptureActivity.class, intent);
    }

    @Test
    public void withoutTokensTheStartOpensScanningAndAnOtpauthImageAddsAGoogleToken() throws Exception {
        // With no stored tokens the launcher chain is expected to end on the scan screen.
        Activity first = startApp();
        assertTrue(first instanceof CaptureActivity);
        // An otpauth URI is expected to store a token of type "3" named after the label in its
        // path, keeping the secret as given, and the main screen later shows it as "G".
        pickFromAlbum((CaptureActivity) first, "otpauth://totp/alice?secret=GEZDGNBVGY3TQOJQ&issuer=Example");
        BN_NumToken token = AppSettings.getDefaultToken();
        assertEquals("alice", token.getTokenNo());
        assertEquals("3", token.getType());
        assertEquals("GEZDGNBVGY3TQOJQ", token.getToken());
        Activity main = follow(first);
        assertTrue(main instanceof MainActivity);
        assertEquals("G", ((TextView) main.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aServerCodeFromTheCameraAddsATokenUnlessExpiredOrUnmarked() throws Exception {
        CaptureActivity expired = scanScreen(null);
        // The expiry is two minutes in the past, so the out-of-use toast is expected.
        showToCamera(expired, serverPayload("JSHS20991231", -120000));
        assertEquals(expired.getString(R.string.qr_code_outofuse), ShadowToast.getTextOfLatestToast());

        CaptureActivity unmarked = scanScreen(null);
        // The marker lacks the JSHS prefix that the accepted markers in these tests share, giving
        // the invalid-symbol toast.
        showToCamera(unmarked, serverPayload("XXXX", 3600000));
        assertEquals(unmarked.getString(R.string.invalidate_symbol), ShadowToast.getTextOfLatestToast());
        CaptureActivity unreadable = scanScreen(null);
        // The expiry field is plain text rather than ciphertext, so the code counts as unreadable.
        // None of the three scans may store a token.
        showToCamera(unreadable, "SN9 T9001 " + encrypt(K, IV, "JSHS") + " no-time " + encrypt("", "", HEX));
        assertEquals(unreadable.getString(R.string.invalidate_qr_code), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSettings.getTokenCount());

        CaptureActivity good = scanScreen(null);
        showToCamera(good, serverPayload("JSHS20991231", 3600000));
        assertEquals("T9001", AppSettings.getDefaultToken().getTokenNo());
        assertEquals("SN9", AppSettings.getDefaultToken().getServiceNo());
        assertTrue(follow(good) instanceof MainActivity);
    }

    @Test
    public void loginModeOpensTheApprovalScreenWhichReachesTheServer() throws Exception {
        AppServerStub server = startServer();
        server.addToken("userB2", HEX);
        // token() sets the user name to "user" plus the token number, which matches the userB2
        // entry added to the server above.
        store(token("B2", "1", "60", encrypt("", "", HEX)));
        Intent intent = new Intent().putExtras(CaptureActivity.buildFromLoginExtras(true));
        CaptureActivity wrong = scanScreen(intent);
        // Login mode expects four fields, so a three-word text is rejected as an invalid code.
        showToCamera(wrong, "only three fields");
        assertEquals(wrong.getString(R.string.invalidate_qr_code), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        CaptureActivity unreadable = scanScreen(intent);
        showToCamera(unreadable, encrypt(K, IV, "JSHS") + " no-time uuid-41 " + encrypt(K, IV, "http://127.0.0.1:8089/"));
        assertEquals(unreadable.getString(R.string.invalidate_qr_code), ShadowToast.getTextOfLatestToast());

        CaptureActivity login = scanScreen(intent);
        assertEquals(login.getString(R.string.nav_scan), login.titleView.getText().toString());
        // The login payload's four fields are the encrypted marker, the encrypted expiry, a
        // session UUID passed on unencrypted, and the encrypted server address.
        showToCamera(login, encrypt(K, IV, "JSHS") + " " + expiry(3600000) + " uuid-42 "
                + encrypt(K, IV, "http://127.0.0.1:8089/"));
        // peek leaves the intent queued so that follow() can still start the approval screen from
        // it.
        Intent next = shadowOf(login).peekNextStartedActivity();
        // The approval screen is a fragment hosted by the container activity, named in one extra,
        // with the UUID carried in the bundle extra.
        assertEquals(FG_ScanLoginAuth.class.getName(), next.getStringExtra(AC_ContainFGBase.EXTRA_FRAGMENT));
        assertEquals("uuid-42", next.getBundleExtra(AC_ContainFGBase.EXTRA_BUNDLE).getString("UUID"));
        Activity approval = follow(login);
        approval.findViewById(R.id.auth).performClick();
        // The approval request runs off the main thread, so the test waits up to a minute for the
        // server's "OK" toast.
        await(() -> "OK".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startedForAResultItReturnsTheTextOfACameraOrAlbumCode() throws Exception {
        CaptureActivity scan = scanScreen(null);
        // Giving the screen a caller puts it in result mode. Any decoded text, token-shaped or
        // not, is then returned under "qr_scan_result" and no token is stored.
        shadowOf(scan).setCallingActivity(new ComponentName(scan, MainActivity.class));
        showToCamera(scan, "a b c d");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("a b c d", shadowOf(scan).getResultIntent().getStringExtra("qr_scan_result"));
        CaptureActivity album = scanScreen(null);
        shadowOf(album).setCallingActivity(new ComponentName(album, MainActivity.class));
        pickFromAlbum(album, "e f g h");
        assertEquals("e f g h", shadowOf(album).getResultIntent().getStringExtra("qr_scan_result"));
        assertEquals(0, AppSettings.getTokenCount());
    }

    @Test
    public void reactiveModeShowsItsTitleAndAddsATokenToTheOpenMainScreen() throws Exception {
        // Storing one token first makes the app open the main screen, so the reactivate button is
        // reachable.
        store(token("B2", "1", "60", encrypt("", "", HEX)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = startApp();
        main.findViewById(R.id.reactivateBtnLayout).performClick();
        CaptureActivity reactive = (CaptureActivity) follow(main);
        assertEquals(reactive.getString(R.string.reactivate), reactive.titleView.getText().toString());
        pickFromAlbum(reactive, serverPayload("JSHS", 3600000));
        assertEquals(2, AppSettings.getTokenCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The main screen is launched singleTask, so follow() hands it the new intent instead of
        // starting a new instance. The same activity must come back, and its list must show both
        // tokens.
        assertSame(main, follow(reactive));
        assertEquals(2, ((ListView) main.findViewById(R.id.lv_mytoken)).getAdapter().getCount());
    }
}
