// Stand-in for SharedPref (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's key/value store: one SharedPreferences file, FILE_NAME, written with apply().
 */
public class SharedPref {
    public static final String FILE_NAME = "lcrapid_sp";
    /** Keys that customClear() (logout) keeps: the login name and the chosen map type. */
    private static final String[] KEPT_KEYS = {"LoginName", "MapType"};

    private final SharedPreferences sp;

    private SharedPref(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A view of the file for context's application (not cached, so a new Application gets its own). */
    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /** Removes every key. */
    public void clear() {
        sp.edit().clear().apply();
    }

    /** Removes every key except KEPT_KEYS. */
    public void customClear() {
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            boolean kept = false;
            for (String k : KEPT_KEYS) {
                kept |= k.equals(entry.getKey());
            }
            if (!kept) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
