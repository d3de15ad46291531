package com.cyratia.dc.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratia.dc.BuildConfig;
import com.cyratia.dc.activity.SplashActivity;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.util.SugarPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.AppServerStub;

/**
 * Starts the app as a user does and follows the screens it opens; frames run only when a test
 * lets time pass, since the token countdown animates for ever; the scan screen's beep plays as an
 * empty sound. Also an independent RFC 6238
 * computation and AES encryption for making test data.
 */
public abstract class AppTestSupport {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private AppServerStub server;

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        new SugarPrefs(RuntimeEnvironment.getApplication(), "VERSION").put("versionCode", BuildConfig.VERSION_CODE);
    }

    /** Closes what the test left open and lets pending frames run, so no later test waits on them. */
    @After
    public void closeScreens() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        pass(50);
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the server stand-in; it stops when the test ends. */
    protected AppServerStub startServer() throws IOException {
        server = new AppServerStub().start();
        return server;
    }

    /** Starts the launcher and each screen it goes on to; returns the last one. */
    protected Activity startApp() {
        return follow(start(SplashActivity.class, null));
    }

    protected Activity follow(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // a permission request or a picker of the system
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<?> controller : started) {
                    controller.get().finish(); // the task's screens go
                }
            }
            ActivityController<?> open = openSingleTask(next);
            if (open != null) {
                open.newIntent(next);
                pass(20);
                activity = open.get();
                continue;
            }
            try {
                activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    /** The open screen that the system hands the intent to, as its manifest asks (launchMode singleTask). */
    private ActivityController<?> openSingleTask(Intent next) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0);
            if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
            for (ActivityController<?> controller : started) {
                Activity open = controller.get();
                if (open.getClass().getName().equals(info.name) && !open.isFinishing() && !open.isDestroyed()) {
                    return controller;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        started.add(controller);
        controller.setup();
        pass(20);
        return controller.get();
    }

    /** Presses back; a screen that closes on it is taken down as the system does. */
    protected void back(Activity activity) {
        activity.onBackPressed();
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity && activity.isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Clicks a view whose handler restarts the app and then ends the process; the ending is stopped. */
    protected static void clickEndingTheProcess(View view) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            view.performClick();
            pass(20); // a dialog button's listener runs from the message queue
        } catch (SecurityException expected) {
            // the app ends its process after starting the launcher again
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Draws the pattern (node tags 1-9, row by row) on the screen's pad with one finger. */
    protected static void draw(Activity activity, String pattern) {
        View line = ((ViewGroup) activity.findViewById(com.cyratia.dc.R.id.gesture_container)).getChildAt(0);
        float block = activity.getResources().getDisplayMetrics().widthPixels / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int tag = pattern.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (tag % 3 + 0.5f) * block, (tag / 3 + 0.5f) * block, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        pass(20);
    }

    /** Waits (up to a minute) for work on other threads, letting the main thread run meanwhile. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            pass(50);
        }
    }

    /** Lets the given time pass on the main thread, frames included. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    protected static BN_NumToken token(String tokenNo, String type, String cycle, String token) {
        BN_NumToken numToken = new BN_NumToken();
        numToken.setTokenNo(tokenNo);
        numToken.setType(type);
        numToken.setCycle(cycle);
        numToken.setToken(token);
        numToken.setUserName("user" + tokenNo);
        return numToken;
    }

    protected static void store(BN_NumToken... tokens) {
        AppSettings.saveTokens(Arrays.asList(tokens));
    }

    /** RFC 6238 with HMAC-SHA1 and 6 digits, written from the RFC. */
    public static String totp(byte[] key, long unixSeconds, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(unixSeconds / step).array());
            int o = h[19] & 0xf;
            int v = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", v);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** AES/CBC/PKCS5 under key and iv left-padded with '0' to 16 characters, Base64 out. */
    public static String encrypt(String key, String iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pad(key).getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(pad(iv).getBytes(StandardCharsets.US_ASCII)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String pad(String value) {
        String padded = "0000000000000000" + value;
        return value.length() >= 16 ? value.substring(0, 16) : padded.substring(padded.length() - 16);
    }
}
