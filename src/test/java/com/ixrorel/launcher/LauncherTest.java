/*
 * Robolectric test of the home screen: it lists the added apps in all_apps_list, drops an app once
 * it is marked private on the hide-apps screen, and opens the matching screen for each options
 * menu item. The home activity stays alive throughout, so the hide-apps screen changes the list
 * the home already shows.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Launcher;
import com.ixrorel.launcher.activities.MainActivity;
import com.ixrorel.launcher.activities.SetPrivatePassword;
import com.ixrorel.launcher.activities.TipsAndTricksActivity;
import com.ixrorel.launcher.activities.WallpaperActivity;
import com.privacy.genie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void homeListsAppsWithoutPrivateOnesAndItsMenuOpensEachScreen() {
        Apps.add("com.bank", "Bank");
        Apps.add("com.maps", "Maps");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Setting up MainActivity must leave it in the static Launcher.launcher.
        assertSame(home, Launcher.launcher);
        ListView list = home.findViewById(R.id.all_apps_list);
        // Both apps added above are listed, since neither is private yet.
        assertEquals(2, list.getAdapter().getCount());

        // Bank goes to the private screen; Back returns to the home without it.
        HideAppsActivity hideApps = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        RecyclerView rows = hideApps.findViewById(R.id.activity_hide_apps_recycler_view);
        // Row 0 is Bank, as the later check that only Maps remains shows; clicking its checkbox
        // marks it private.
        rows.getChildAt(0).findViewById(R.id.hide_app_checkbox).performClick();
        hideApps.onBackPressed();
        // Right after the hide-apps screen closes, the list is hidden but already holds only Maps;
        // it shows again only once the home pauses and resumes.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Maps", list.getAdapter().getItem(0).toString());
        controller.pause().resume();
        assertEquals(View.VISIBLE, list.getVisibility());

        ShadowActivity shadow = shadowOf(home);
        int[] items = {R.id.menu_private_screen_apps, R.id.menu_wallpapers, R.id.menu_private_pin,
                R.id.menu_private_pattern, R.id.menu_tips_and_tricks};
        Class<?>[] screens = {HideAppsActivity.class, WallpaperActivity.class, SetPrivatePassword.class,
                SetPrivatePassword.class, TipsAndTricksActivity.class};
        // Only the PIN and pattern items send a "Screen" extra, telling the one SetPrivatePassword
        // screen which form to show; for the rest getStringExtra gives null.
        String[] extras = {null, null, "pin", "pattern", null};
        for (int i = 0; i < items.length; i++) {
            shadow.clickMenuItem(items[i]);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(extras[i], started.getStringExtra("Screen"));
        }
        controller.destroy();
    }
}
