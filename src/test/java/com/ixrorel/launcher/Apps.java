/*
 * Registers a fake launchable activity with Robolectric's LauncherApps shadow, so code that lists
 * the current user's activities sees it. Each call adds one entry named packageName + ".Main" and
 * labelled with the given text. Adding the same package twice gives two entries with the same
 * component name, which lets tests check that duplicates are merged.
 */
package com.ixrorel.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test helper: a launchable activity, as the system's LauncherApps lists it. */
final class Apps {
    static void add(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        // LauncherActivityInfo is built by reflection from an internal info that also carries the
        // current user and an incremental state that is not loading and is fully loaded.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        // Registering with the shadow is what makes getActivityList return the entry.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }
}
