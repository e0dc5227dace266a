/*
 * Holds one shared instance over a private SharedPreferences file and reads string values from it,
 * trimmed. getInstance decides whether the cached instance can be reused, and getString reads
 * through it.
 */
package com.simplemobiletools.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppPrefs {

    private static AppPrefs instance;
    private final SharedPreferences prefs;
    private boolean debug = false;


    @SuppressLint("CommitPrefEdits")
    private AppPrefs(Context context, String prefsName) {

        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs.edit();

    }

    public static AppPrefs getInstance(Context context, String prefsName) {

        // The cached instance is kept only when prefsName equals "preferences", the value
        // getPrefsName returns. With "settings", every call builds a new instance over that file.
        if (instance != null && !instance.getPrefsName().equals(prefsName) || instance == null) {
            instance = new AppPrefs(context, prefsName);
        }
        return instance;
    }

    public String getString(String key, String value) {

        if (debug)
            Log.d("SharedPreferences", "Value: " + key + " is " + (value != null ? prefs.getString(key, value).trim() : null));
        // A null default returns null without reading the file. Otherwise the stored value, or the
        // default, comes back trimmed, so " a " gives "a".
        return value != null ? prefs.getString(key, value).trim() : null;

    }

    private String getPrefsName() {
        return "preferences";
    }
}
