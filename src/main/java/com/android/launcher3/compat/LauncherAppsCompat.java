package com.android.launcher3.compat;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.List;

/**
 * The launchable activities, through the platform's LauncherApps.
 */
public class LauncherAppsCompat {
    private final LauncherApps mLauncherApps;

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    private LauncherAppsCompat(Context context) {
        mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /** The launchable activities of the package, or of every package when packageName is null. */
    public List<LauncherActivityInfo> getActivityList(String packageName, UserHandle user) {
        return mLauncherApps.getActivityList(packageName, user);
    }
}
