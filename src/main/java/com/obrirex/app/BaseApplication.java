/*
 * Application class that installs MultiDex before anything else runs. In onCreate it publishes
 * itself as a static context, initializes Hawk storage and installs the crash handler. It also
 * holds a mutable string-to-integer map that callers can read or replace wholesale.
 */
package com.obrirex.app;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class BaseApplication extends MultiDexApplication {
    private static Context appContext;
    private boolean initialized = false;
    public HashMap<String, Integer> cache = new HashMap<>();

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public HashMap<String, Integer> getCache() {
        return this.cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        appContext = this;
        Hawk.init(this).build();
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
