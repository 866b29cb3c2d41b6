/*
 * Keeps three string sets in the default preferences, each holding keys in ComponentKey.toString
 * form: a filter set that is only ever reset here, a primary set and a secondary (private) set.
 * Adds and removes go through change, which copies the stored set, edits the copy and writes it
 * back. isSecondaryApp tests membership, and Launcher uses it to leave private apps off the home
 * list. Writes use apply, so later reads in this process see them at once while the disk write
 * happens in the background.
 */
package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.launcher3.util.ComponentKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Three sets of apps kept in the app's preferences: the app filter, the primary (home) apps and
 * the private (secondary) apps.
 */
public class CustomAppFilter {
    private static final String APP_FILTER = "hidden-app-set";
    private static final String PRIMARY_APPS = "primary-app-set";
    private static final String SECONDARY_APPS = "secondary-app-set";

    public static void resetAppFilter(Context context) {
        // Removing the key makes later reads fall back to an empty set.
        prefs(context).edit().remove(APP_FILTER).apply();
    }

    public static void resetPrimaryAppFilter(Context context) {
        prefs(context).edit().remove(PRIMARY_APPS).apply();
    }

    public static void resetPrivateAppFilter(Context context) {
        prefs(context).edit().remove(SECONDARY_APPS).apply();
    }

    public static void addInPrimaryApps(Context context, ComponentKey key) {
        change(context, PRIMARY_APPS, key, true);
    }

    public static void removeFromPrimaryApps(Context context, ComponentKey key) {
        change(context, PRIMARY_APPS, key, false);
    }

    public static void addInSecondaryApps(Context context, ComponentKey key) {
        change(context, SECONDARY_APPS, key, true);
    }

    public static void removeFromSecondaryApps(Context context, ComponentKey key) {
        change(context, SECONDARY_APPS, key, false);
    }

    public static boolean isSecondaryApp(Context context, ComponentKey key) {
        // An absent set reads as empty, so no app is private until one is added.
        return prefs(context).getStringSet(SECONDARY_APPS, new HashSet<String>()).contains(key.toString());
    }

    private static void change(Context context, String set, ComponentKey key, boolean add) {
        SharedPreferences prefs = prefs(context);
        // The stored set must not be changed in place: edit a copy.
        Set<String> apps = new HashSet<>(prefs.getStringSet(set, new HashSet<String>()));
        if (add) {
            apps.add(key.toString());
        } else {
            apps.remove(key.toString());
        }
        // Adding a key already present or removing an absent one still writes the same set back.
        prefs.edit().putStringSet(set, apps).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
