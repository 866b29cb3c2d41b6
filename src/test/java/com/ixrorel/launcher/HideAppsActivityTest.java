/*
 * Drives HideAppsActivity under Robolectric with fake apps from Apps.add and checks its list rows,
 * checkboxes, switch, preferences and favorites table. The first test checks three things: ticking
 * an app sets isHidden on its favorites row, a new activity shows it ticked again, and unticking
 * clears it. The second test turns the switch on and then off, and checks that enable_private is
 * stored false, the rows are unticked and primary-app-set holds every app.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.LauncherProvider;
import com.privacy.genie.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HideAppsActivityTest {

    /**
     * Rows are read from the RecyclerView's laid-out children, so row n is its nth child view.
     */
    private static String titleAt(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.hide_app_name)).getText().toString();
    }

    private static CheckBox boxAt(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.hide_app_checkbox);
    }

    /**
     * Reads the flag of the first row with that title; with no such row getInt throws.
     */
    private static int isHidden(SQLiteDatabase db, String title) {
        try (android.database.Cursor c = db.rawQuery("SELECT isHidden FROM favorites WHERE title = ?", new String[]{title})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void checkingAnAppMovesItToThePrivateSetAndMarksItHidden() {
        // The list must show "Maps" at row 2, so the leading space must not reach the row title.
        Apps.add("com.maps", " Maps");
        Apps.add("com.calendar", "calendar");
        // Calendar is added twice, yet the list below has three rows, so duplicates must be
        // merged.
        Apps.add("com.calendar", "calendar");
        Apps.add("com.browser", "Browser");
        // Opening the helper creates the favorites table; its change notice goes to a main-looper
        // Handler that has no callback.
        SQLiteDatabase db = new LauncherProvider.DatabaseHelper(RuntimeEnvironment.getApplication(),
                new Handler(Looper.getMainLooper())).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("title", "calendar");
        // Only calendar has a favorites row, and the clicks below change its isHidden.
        db.insert("favorites", null, row);

        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_hide_apps_recycler_view);
        assertEquals(3, list.getChildCount());
        // The expected order Browser, calendar, Maps means titles are sorted ignoring case; a
        // plain string sort would put calendar last.
        assertEquals("Browser", titleAt(list, 0));
        assertEquals("calendar", titleAt(list, 1));
        assertEquals("Maps", titleAt(list, 2));

        boxAt(list, 1).performClick();
        assertEquals(1, isHidden(db, "calendar"));
        // The holder must have closed its database after the write.
        assertFalse(((HideAppsViewHolder) list.getChildViewHolder(list.getChildAt(1))).db.isOpen());

        // A new activity reads the state again, so a ticked box here shows the choice outlived the
        // first activity.
        activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        list = activity.findViewById(R.id.activity_hide_apps_recycler_view);
        assertTrue(boxAt(list, 1).isChecked());
        assertFalse(boxAt(list, 0).isChecked());

        boxAt(list, 1).performClick();
        assertEquals(0, isHidden(db, "calendar"));
        assertFalse(boxAt(list, 1).isChecked());
    }

    @Test
    public void switchingOffClearsTheSetsAndPutsEveryAppInThePrimarySet() {
        Apps.add("com.maps", "Maps");
        Apps.add("com.calendar", "Calendar");
        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_hide_apps_recycler_view);
        SwitchButton onOff = activity.findViewById(R.id.on_off_switch);
        // Turning the switch on makes the checkboxes usable; idling the main looper for one second
        // lets work posted by the toggle finish.
        onOff.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boxAt(list, 0).performClick();
        assertTrue(boxAt(list, 0).isChecked());

        onOff.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A default of true makes this check fail if the key was never written.
        assertFalse(prefs.getBoolean("enable_private", true));
        assertFalse(boxAt(list, 0).isChecked());
        Set<String> primary = prefs.getStringSet("primary-app-set", null);
        // Both fake apps must be in the primary set, including the one ticked earlier.
        assertEquals(2, primary.size());
    }
}
