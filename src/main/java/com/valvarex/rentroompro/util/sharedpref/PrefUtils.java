/*
 * Wraps one private preferences file that is read and written by key, with a caller-given default
 * for absent keys.
 */
package com.valvarex.rentroompro.util.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences; they hold the session ("id", "token", "provider_status", "name", "email", "picture")
 */
public class PrefUtils {

    private static final String PREF_NAME = "rentroompro_prefs";

    private SharedPreferences sharedPreferences;

    private PrefUtils(Context context) {
        // The application context keeps the wrapper from holding an activity. Each getInstance
        // call builds a new wrapper over the same file.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefUtils getInstance(Context context) {
        return new PrefUtils(context);
    }

    public int getIntValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setValue(String key, int value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Drops the session (log out, deleted account)
     */
    public void clear() {
        // Removes every key in the file, not only the session ones.
        sharedPreferences.edit().clear().apply();
    }
}
