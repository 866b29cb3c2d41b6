package com.ixrorel.launcher.activities;

import com.android.launcher3.Launcher;

/**
 * The app's home screen.
 */
public class MainActivity extends Launcher {
}
