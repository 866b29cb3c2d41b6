package com.android.launcher3;

import android.content.Context;

/**
 * The launcher's state for this process, made once from the application context.
 */
public class LauncherAppState {
    private static LauncherAppState INSTANCE;

    private final IconCache mIconCache;

    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /** Drops this state and its cache; the next getInstance makes a new one. */
    public void onTerminate() {
        synchronized (LauncherAppState.class) {
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }
}
