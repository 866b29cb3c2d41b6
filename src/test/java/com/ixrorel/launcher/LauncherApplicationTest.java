/*
 * Robolectric tests of LauncherApplication: one checks that starting the app initialises the
 * Facebook and Firebase SDKs and that the static getContext and getInstance both return the
 * running application; the other checks that the language preference read through HelperUtil is
 * "en" until "fr" is stored under the same key.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {

    @Test
    public void onCreateSetsUpTheSdksAndHandsOutTheApplicationContext() {
        // Robolectric builds the manifest's application class before each test, so this is the
        // instance its startup ran on.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LauncherApplication);
        assertTrue(FacebookSdk.isInitialized());
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        assertSame(app, LauncherApplication.getContext());
        assertSame(app, LauncherApplication.getInstance());
    }

    @Test
    public void languagePreferenceIsStoredAndDefaultsToEnglish() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("en", HelperUtil.getPreferenceLanguage(app, "language"));
        HelperUtil.setPreferenceLanguage(app, "fr", "language");
        assertEquals("fr", HelperUtil.getPreferenceLanguage(app, "language"));
    }
}
