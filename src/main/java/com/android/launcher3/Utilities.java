package com.android.launcher3;

/**
 * Launcher helpers. LauncherApplication only declares a field of this type; nothing here is called.
 */
public final class Utilities {
}
