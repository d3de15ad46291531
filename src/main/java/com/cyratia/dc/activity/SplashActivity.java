package com.cyratia.dc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyratia.dc.crypto.AppSettings;

/**
 * Launcher: applies the saved language, then opens the first screen the app's state calls for.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.applyLanguage(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
