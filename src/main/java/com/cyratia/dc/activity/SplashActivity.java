package com.cyratia.dc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyratia.dc.crypto.AppSettings;

import google.zxing.activity.CaptureActivity;

/**
 * Launcher: applies the saved language, then opens the first screen the app's state calls for.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.applyLanguage(this);
        if (AppSettings.getTokenCount() == 0) {
            startActivity(new Intent(this, CaptureActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
