/**
 * Stand-in for Tencent's MMKV key-value store, whose native library cannot load on the JVM: the
 * members the app calls, kept in the app's SharedPreferences so values outlive a restart.
 */

package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static MMKV defaultInstance;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        defaultInstance = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** Null until {@link #initialize(Context)} has run, as with the real store. */
    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
