package com.ixrorel.launcher.lockScreen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixrorel.launcher.LauncherApplication;

/**
 * The app's preferences, reached through LauncherApplication.getContext().
 */
public class SharedPref {
    private final SharedPreferences mPrefs;

    /** The context holds its preferences once loaded, so each call wraps the same ones. */
    public static SharedPref getInstance() {
        return new SharedPref(PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext()));
    }

    private SharedPref(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public boolean readBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void writeBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void writeString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
