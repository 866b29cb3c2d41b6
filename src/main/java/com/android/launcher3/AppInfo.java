package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.os.UserHandle;

/**
 * One launchable activity of one user. Its title and icon are filled by IconCache.getTitleAndIcon.
 */
public class AppInfo {
    public final LauncherActivityInfo info;
    public final ComponentName componentName;
    public final UserHandle user;
    public CharSequence title;
    public Bitmap iconBitmap;
    /** True while iconBitmap is not the full icon (before IconCache has loaded it). */
    public boolean usingLowResIcon = true;

    public AppInfo(Context context, LauncherActivityInfo info, UserHandle user) {
        this.info = info;
        this.componentName = info.getComponentName();
        this.user = user;
    }
}
