/*
 * An application class that, on start, creates the shared LauncherAppState, initialises Stetho,
 * the Facebook SDK with app-event logging, and Firebase. It also keeps the instance and the
 * application context in static fields that getInstance and getContext serve.
 */
package com.ixrorel.launcher;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.Utilities;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;

public class LauncherApplication extends Application {

    private static LauncherApplication singleton;
    Utilities appPreferences;

    private  static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        // getInstance is called here so that the shared launcher state exists before any activity
        // asks for it.
        LauncherAppState.getInstance(getApplicationContext());
        Stetho.initializeWithDefaults(this);
        context = getApplicationContext();
        MultiDex.install(this);
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        AppEventsLogger.activateApp(this);
        FirebaseApp.initializeApp(this);

    }

    /**
     * Returns the instance stored in onCreate. If onCreate has not run yet, it creates one with
     * the plain constructor and returns that.
     */
    public static LauncherApplication getInstance() {
        if (singleton == null) {
            singleton = new LauncherApplication();
        }
        return singleton;
    }

    @Override public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so this teardown does
        // not run on real devices.
        LauncherAppState.getInstance(getApplicationContext()).onTerminate();
    }

    public static Context getContext() {
        // The context is stored in onCreate. This branch fetches it from getInstance() only when
        // it is still null.
        if (context == null) {
           context = getInstance().getApplicationContext();
        }
        return context;
    }
}
