package com.obrirex.app;

import a.a.g.b_2;
import a.a.g.c_2;

import android.content.Context;

import b.b.a.h;

import java.util.HashMap;

public class BaseApplication extends c_2 {
    private static Context appContext;
    private boolean initialized = false;
    public HashMap<String, Integer> cache = new HashMap<>();

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext because it must come before onCreate and any use of the other
        // components.
        b_2.a(this);
    }

    public HashMap<String, Integer> getCache() {
        return this.cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context is set before the later init calls, which may read it.
        appContext = this;
        h.a(this).a();
        CrashHandler.getInstance().init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void setCache(HashMap<String, Integer> cache) {
        this.cache = cache;
    }
}
