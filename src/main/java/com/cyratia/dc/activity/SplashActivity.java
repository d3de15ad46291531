/*
 * Runs at launch, applies the saved language, then starts exactly one screen and finishes itself.
 * Checks go in order: the guide when the stored versionCode is below the build's, the gesture
 * check when it is enabled and a gesture is saved, the scanner when no tokens are stored,
 * otherwise the main screen.
 */
package com.cyratia.dc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyratia.dc.BuildConfig;
import com.cyratia.dc.activity.guide.GuideSingleFragment;
import com.cyratia.dc.activity.mainmenu.FG_GuestureVerfity;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.SugarPrefs;

import google.zxing.activity.CaptureActivity;

/**
 * Launcher: applies the saved language, then opens the first screen the app's state calls for.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.applyLanguage(this);
        // A missing entry reads as 0, so a fresh install sees the guide as long as the build's
        // version code is positive.
        if (new SugarPrefs(this, "VERSION").getInt("versionCode", 0) < BuildConfig.VERSION_CODE) {
            startActivity(AC_ContainFGBase.createIntent(this, GuideSingleFragment.class.getName(), ""));
        } else if (AppSettings.isGestureEnabled() && !TextUtils.isEmpty(AppSettings.getGestureContent())) {
            startActivity(AC_ContainFGBase.createIntent(this, FG_GuestureVerfity.class.getName(), ""));
        } else if (AppSettings.getTokenCount() == 0) {
            startActivity(new Intent(this, CaptureActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
