/*
 * Robolectric tests of the main menu's screens: the first-run guide with its privacy tick and
 * permission request, the target of each menu item, choosing a language with a restart, the server
 * time check online and offline, the About screen's image-server dialog, and the help page. Most
 * screens are opened as fragments inside AC_ContainFGBase, and what a click started is read back
 * with nextScreen. The time check test starts the stub server and stores its local address in the
 * app's prefs before opening the screen.
 */
package com.cyratia.dc.activity.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratia.dc.BuildConfig;
import com.cyratia.dc.R;
import com.cyratia.dc.activity.guide.FG_WebviewPage;
import com.cyratia.dc.activity.guide.GuidePagerFragment;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.support.AppTestSupport;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.SugarPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import google.zxing.activity.CaptureActivity;

import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends AppTestSupport {

    /**
     * Opens a fragment by class name in the container with an empty title and no arguments.
     */
    private Activity screen(Class<?> fragment) {
        return start(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                fragment.getName(), ""));
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call checks one click.
     * Container intents are named by their fragment extra, other activities such as the scanner by
     * their component class; if nothing was started, next is null and the call throws.
     */
    private static String nextScreen(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        String fragment = next.getStringExtra(AC_ContainFGBase.EXTRA_FRAGMENT);
        return fragment != null ? fragment : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFreshInstallStartsInTheGuideWhichNeedsThePrivacyTickThenGoesToScanning() {
        // A stored version code of 0 makes startApp open the guide; closing it later writes the
        // build's version code here.
        new SugarPrefs(RuntimeEnvironment.getApplication(), "VERSION").put("versionCode", 0);
        Activity guide = startApp();
        // Closing the guide without ticking privacy only shows a toast.
        guide.findViewById(R.id.tv_close_guid).performClick();
        pass(20);
        assertEquals("请先阅读并勾选隐私政策", ShadowToast.getTextOfLatestToast());

        // Tapping the privacy row opens the bundled privacy page in a web view; after that,
        // closing the guide is accepted.
        guide.findViewById(R.id.ll_protocl).performClick();
        Activity privacy = follow(guide);
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(R.id.fg_content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());

        guide.findViewById(R.id.tv_close_guid).performClick();
        assertEquals(BuildConfig.VERSION_CODE, new SugarPrefs(guide, "VERSION").getInt("versionCode", 0));
        // Drops whatever the close started, so the checks below see only what the permission
        // results start.
        shadowOf(guide).clearNextStartedActivities();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 100 with the camera denied, and then an empty result, both start nothing;
        // only when the app actually holds both permissions and both are reported granted does the
        // guide go to the scanner.
        guide.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(guide).getNextStartedActivity());
        guide.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(shadowOf(guide).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        guide.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(follow(guide) instanceof CaptureActivity);
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        store(token("A1", "1", "60", encrypt("", "", "00")));
        Activity main = startApp();
        // items and screens are parallel arrays: clicking items[i] must open screens[i], so both
        // must keep the same order and length.
        int[] items = {R.id.timeBtnLayout, R.id.gestureBtnLayout, R.id.languageBtnLayout, R.id.helpBtnLayout,
                R.id.aboutBtnLayout, R.id.scanLoginBtnLayout, R.id.feedbackBtnLayout, R.id.reactivateBtnLayout};
        Class<?>[] screens = {FG_TimeCheck.class, FG_Gesture.class, FG_Language.class, GuidePagerFragment.class,
                FG_About.class, FG_ScanLogin.class, FG_Feedback.class, CaptureActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main));
        }
    }

    @Test
    public void choosingALanguageRestartsInItsTextsWithTheMarkOnIt() {
        store(token("A1", "1", "60", encrypt("", "", "00")));
        // Choosing Simplified Chinese stores language id 1 and restarts in that locale with
        // Chinese texts.
        Activity chinese = choose(R.id.l_lan_scn);
        assertEquals(1, new SugarPrefs(chinese, "language_choice").getInt("id", 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, chinese.getResources().getConfiguration().locale);
        assertTrue(texts(chinese.getWindow().getDecorView()).contains("安全令牌"));

        Activity english = choose(R.id.l_lan_en);
        assertTrue(texts(english.getWindow().getDecorView()).contains("Security"));
        // Reopening the language screen after English was chosen shows the English mark and hides
        // the Chinese one.
        Activity again = screen(FG_Language.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_en).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_scn).getVisibility());
    }

    /** Picks a language and confirms; returns the screen the restarted app shows. */
    private Activity choose(int language) {
        // The confirm button ends the process, so it is clicked through clickEndingTheProcess;
        // follow then starts what the restart launched.
        Activity screen = screen(FG_Language.class);
        screen.findViewById(language).performClick();
        clickEndingTheProcess(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        return follow(screen);
    }

    @Test
    public void theTimeCheckShowsTheServersTimeAndSaysSoWithoutNetwork() throws Exception {
        startServer();
        // Points the time check at the local stub server.
        AppSettings.getPrefs().put("TIME_URL", "http://127.0.0.1:8089/");
        AppSettings.setServerTime(-1L);
        Activity time = screen(FG_TimeCheck.class);
        // The screen's first fragment is read directly so its timeOffset field can be polled.
        FG_TimeCheck check = (FG_TimeCheck) ((AC_ContainFGBase) time).getSupportFragmentManager().getFragments().get(0);
        // The saved offset (-1) is shown until the server's Date header gives one (0 or more).
        await(() -> check.timeOffset >= 0);
        assertTrue(check.timeOffset >= 0);
        assertTrue(text(time, R.id.txt_standardtime).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the online_time_check toast and then puts
        // cant_get_online_time in place of a time.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = screen(FG_TimeCheck.class);
        assertEquals(offline.getString(R.string.online_time_check), ShadowToast.getTextOfLatestToast());
        await(() -> !text(offline, R.id.txt_standardtime).isEmpty());
        assertEquals(offline.getString(R.string.cant_get_online_time), text(offline, R.id.txt_standardtime));
    }

    @Test
    public void aboutShowsVersionAndTokenAndStoresOnlyARealImageServerAddress() {
        store(token("SN42", "1", "60", encrypt("", "", "00")));
        Activity about = screen(FG_About.class);
        // The version is compared with a literal here, not with BuildConfig.
        assertEquals("3.3.5", text(about, R.id.tv_version));
        assertEquals("SN42", text(about, R.id.tv_sn_no));

        about.findViewById(R.id.iv_back_img).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_img_url)).setText("");
        confirm(about);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.iv_back_img).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_img_url)).setText("http://127.0.0.1:8089/");
        confirm(about);
        assertEquals("http://127.0.0.1:8089/", AppSettings.getPrefs().getString("BASE_IMG_URL_FLAG", ""));

        // The privacy link opens the web page fragment.
        about.findViewById(R.id.tv_private).performClick();
        assertEquals(FG_WebviewPage.class.getName(), nextScreen(about));
    }

    /** Presses the image-server dialog's "OK" button. */
    private static void confirm(Activity about) {
        // Climbs two parents up from the address field, then searches the whole window from its
        // root for buttons whose text equals the sure string, clicking each match.
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.et_img_url).getParent().getParent();
        for (View view : touchables(buttons.getRootView())) {
            if (view instanceof Button && about.getString(R.string.sure).contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
        pass(20);
    }

    private static java.util.List<View> touchables(View root) {
        // getTouchables lists the touchable views below root, and root itself when it is
        // touchable.
        return root.getTouchables();
    }

    @Test
    public void helpShowsTheGuidePage() {
        Activity help = screen(GuidePagerFragment.class);
        // The help item shows the guide fragment, with its welcome text and its close button.
        assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.guide_welcome)));
        assertEquals(View.VISIBLE, help.findViewById(R.id.tv_close_guid).getVisibility());
    }
}
