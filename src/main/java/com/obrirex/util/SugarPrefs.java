/*
 * Wraps one private SharedPreferences file. put picks the editor method from the value's runtime
 * type and writes with apply, and the getters read the same keys back with a default.
 */
package com.obrirex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file opened by name ("sugarBean" by default); put stores a value by its type.
 */
public class SugarPrefs {
    private final SharedPreferences prefs;

    public SugarPrefs(Context context) {
        this(context, "sugarBean");
    }

    public SugarPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The checks go by boxed type. Double, String and every other object are stored as text
        // through toString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Passing null to putString removes the key, so put(key, null) deletes it.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background. A
        // following get sees the new value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * The type must match the one stored. After put("id", 2), getString("id", ...) throws
     * ClassCastException, while getInt returns 2.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
