/*
 * Robolectric test of SetPrivatePassword: opened with a "Screen" extra of "pin" or "pattern", it
 * refuses, with a toast, an empty PIN or a pattern of fewer than four dots, and otherwise stores
 * the value in the default shared preferences and finishes; opened with no extra it adds no
 * fragment.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrorel.launcher.activities.SetPrivatePassword;
import com.privacy.genie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPrivatePasswordTest {

    /**
     * Leaves the extra out entirely when screen is null, which is the case checked at the end.
     */
    private static SetPrivatePassword open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPrivatePassword.class);
        if (screen != null) {
            intent.putExtra("Screen", screen);
        }
        return Robolectric.buildActivity(SetPrivatePassword.class, intent).setup().get();
    }

    @Test
    public void pinAndPatternAreSavedForTheSecondaryScreenOnlyWhenComplete() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SetPrivatePassword pinScreen = open("pin");
        pinScreen.findViewById(R.id.save).performClick();
        assertEquals("Enter a PIN first", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("Secondary_pin"));
        ((EditText) pinScreen.findViewById(R.id.pin)).setText("4821");
        pinScreen.findViewById(R.id.save).performClick();
        assertEquals("4821", prefs.getString("Secondary_pin", null));
        assertTrue(pinScreen.isFinishing());

        SetPrivatePassword patternScreen = open("pattern");
        ViewGroup grid = patternScreen.findViewById(R.id.pattern_grid);
        // Three dots, grid children 0, 4 and 8, one short of the minimum.
        for (int dot : new int[]{0, 4, 8}) {
            grid.getChildAt(dot).performClick();
        }
        patternScreen.findViewById(R.id.save).performClick();
        assertEquals("Tap at least four dots", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("Secondary_pattern", null));
        grid.getChildAt(5).performClick();
        patternScreen.findViewById(R.id.save).performClick();
        // Each tapped dot is stored as its index plus one, in tap order: dots 0, 4, 8 and 5 give
        // 1, 5, 9 and 6, so "1596".
        assertEquals("1596", prefs.getString("Secondary_pattern", null));
        assertTrue(patternScreen.isFinishing());

        // Without a "Screen" extra the activity attaches no fragment.
        assertTrue(open(null).getSupportFragmentManager().getFragments().isEmpty());
    }
}
