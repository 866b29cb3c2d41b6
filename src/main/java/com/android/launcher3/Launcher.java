/*
 * Shows the home screen and keeps it current. The list holds the titles of the current user's
 * launchable activities, minus those in the private (secondary) set, and is rebuilt on every
 * resume and on every EventBus MessageEvent. An options menu opens the app's other screens.
 * onCreate must run before onResume or any event, since loadAllApps and hideAllApps use mAllApps.
 * The static launcher field points at the newest instance, and onDestroy clears it only while it
 * still points here. Titles come from the process-wide IconCache reached through LauncherAppState,
 * which loads each component's label and icon once.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.util.ComponentKey;
import com.google.android.apps.nexuslauncher.CustomAppFilter;
import com.ixrorel.launcher.HideAppsActivity;
import com.ixrorel.launcher.activities.SetPrivatePassword;
import com.ixrorel.launcher.activities.TipsAndTricksActivity;
import com.ixrorel.launcher.activities.WallpaperActivity;
import com.privacy.genie.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the all-apps list without the private (secondary) apps, and a menu to the
 * app's screens.
 */
public class Launcher extends AppCompatActivity {
    /** The running home, or null. */
    public static Launcher launcher;

    /** Set by WallpaperActivity when it saves that screen's wallpaper. */
    public static boolean isLockScreenWallpaperChanged;
    public static boolean isPrimaryWallpaperChanged;
    public static boolean isPrivateWallpaperChanged;

    private ListView mAllApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mAllApps = findViewById(R.id.all_apps_list);
        // A newer Launcher overwrites this field, so onDestroy of an older one leaves it alone.
        launcher = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up apps moved into or out of the private set while
        // another screen was in front.
        loadAllApps();
        // Undoes hideAllApps, which leaves the list GONE until the next resume.
        mAllApps.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        // A newer Launcher may already own the field; clearing it only when it is this one keeps
        // that newer instance reachable.
        if (launcher == this) {
            launcher = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Every event reloads the list; neither its type nor its message is read.
        loadAllApps();
    }

    public void hideAllApps() {
        mAllApps.setVisibility(View.GONE);
    }

    private void loadAllApps() {
        UserHandle user = Process.myUserHandle();
        IconCache iconCache = LauncherAppState.getInstance(this).getIconCache();
        List<ComponentName> added = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        // A null package name lists the activities of every package for this process's user.
        for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(this).getActivityList(null, user)) {
            ComponentName component = info.getComponentName();
            // A component already added is skipped, so an activity listed twice appears once.
            // Private apps are matched by ComponentKey.toString, the same text CustomAppFilter
            // stores.
            if (added.contains(component) || CustomAppFilter.isSecondaryApp(this, new ComponentKey(component, user))) {
                continue;
            }
            added.add(component);
            AppInfo app = new AppInfo(this, info, user);
            // false makes the cache load the full icon as well as the label the first time it sees
            // the component.
            iconCache.getTitleAndIcon(app, false);
            titles.add(app.title);
        }
        // A new adapter replaces the whole list each time; with no apps the list is empty.
        mAllApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.launcher_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_private_screen_apps) {
            startActivity(new Intent(this, HideAppsActivity.class));
        } else if (id == R.id.menu_wallpapers) {
            startActivity(new Intent(this, WallpaperActivity.class));
        } else if (id == R.id.menu_private_pin) {
            // PIN and pattern open the same screen; only the "Screen" extra differs.
            startActivity(new Intent(this, SetPrivatePassword.class).putExtra("Screen", "pin"));
        } else if (id == R.id.menu_private_pattern) {
            startActivity(new Intent(this, SetPrivatePassword.class).putExtra("Screen", "pattern"));
        } else if (id == R.id.menu_tips_and_tricks) {
            startActivity(new Intent(this, TipsAndTricksActivity.class));
        } else {
            // Unknown items go to the superclass, whose return value says whether it handled them.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
