/*
 * Lists every launchable activity of the current user, sorted by title, in a RecyclerView, with a
 * switch that stores the "enable_private" flag. onCreate binds the views and the switch, then
 * query() builds the list on the calling thread and hands it to the adapter. Turning the switch
 * off resets three CustomAppFilter sets, puts every app back into the primary set and rebinds the
 * rows. Leaving by back or by the action-bar home arrow posts a MessageEvent on EventBus and hides
 * the launcher's all-apps view when a Launcher instance exists.
 */
package com.ixrorel.launcher;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.MessageEvent;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.util.ComponentKey;
import com.google.android.apps.nexuslauncher.CustomAppFilter;
import com.ixrorel.launcher.lockScreen.SharedPref;
import com.privacy.genie.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HideAppsActivity extends AppCompatActivity {

    ProgressBar progressBar;

    RecyclerView recyclerView;

    LeanHideAppsAdapter adapter;

    SwitchButton onOff;

    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lean_activity_hide_apps);
        bindViews();
        query();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up arrow goes through onBackPressed so it runs the same event and hide steps as the
        // back key, and returning true marks the item consumed.
        if(item.getItemId() == android.R.id.home) {
          handled = true;
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // EventBus subscribers are notified before super.onBackPressed finishes the screen.
        EventBus.getDefault().post(new MessageEvent("",""));

        // Launcher.launcher is a static reference that is null when no launcher instance is set,
        // so it is checked before use.
        if (Launcher.launcher != null){
            Launcher.launcher.hideAllApps();
        }
        super.onBackPressed();
    }

    private void bindViews() {
        progressBar = findViewById(R.id.activity_hide_apps_progress);
        recyclerView = findViewById(R.id.activity_hide_apps_recycler_view);
        onOff = findViewById(R.id.on_off_switch);
        // The adapter starts empty; query() fills it once the views are bound.
        adapter = new LeanHideAppsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // getSupportActionBar() is dereferenced without a null check, so the activity's theme must
        // supply an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.private_screen_apps));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        onOff.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPref.getInstance().writeBoolean("enable_private", isChecked);
                // Turning the switch off clears the filters first and then re-adds every app as
                // primary, so the sets end with all apps primary. notifyDataSetChanged makes the
                // bound rows rerun setAppInfo and reread their checkbox state.
                if(!isChecked) {
                    CustomAppFilter.resetAppFilter(HideAppsActivity.this);
                    CustomAppFilter.resetPrimaryAppFilter(HideAppsActivity.this);
                    CustomAppFilter.resetPrivateAppFilter(HideAppsActivity.this);
                    addAllPrimary();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The saved flag, false when never written, is applied after the listener is attached.
        onOff.setChecked(SharedPref.getInstance().readBoolean("enable_private", false));
    }

    /**
     * Adds each launchable activity of the current user to the primary set once, keyed by
     * component and user. A ComponentName that is listed twice is added only the first time.
     */
    private  void addAllPrimary() {

        UserHandle user =   android.os.Process.myUserHandle();

        List<ComponentName> added = new ArrayList<>();

        // Only the calling process's user handle is queried, so apps of other profiles are not
        // included.
        for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(this).getActivityList(null,
                user)) {
            if (!(added.contains(info.getComponentName()))) {
                added.add(info.getComponentName());

                AppInfo appInfo = new AppInfo(this, info, user);
                CustomAppFilter.addInPrimaryApps(this, new ComponentKey(appInfo.componentName, appInfo.user));

            }
        }
    }

    /**
     * All the work, including the icon lookups, runs synchronously inside onCreate, and the
     * progress bar is swapped back for the list before the method returns.
     */
    private void query() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        List<AppInfo> apps = new ArrayList<>();

        List<ComponentName> added = new ArrayList<>();

        UserHandle user =   android.os.Process.myUserHandle();

        IconCache iconCache = LauncherAppState.getInstance(this).getIconCache();

        for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(this).getActivityList(null,
                user)) {
            // Entries are de-duplicated by ComponentName, and the first occurrence is kept.
            if (added.contains(info.getComponentName())) {
                // Dupe, happens sometimes for some reason
                continue;
            } else {
                added.add(info.getComponentName());
            }

            AppInfo appInfo = new AppInfo(this, info, user);
            // The title has to be filled here before sorting, because the comparator below reads
            // it.
            iconCache.getTitleAndIcon(appInfo, false);

            apps.add(appInfo);
        }

        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo t1) {
                // Titles are compared trimmed and lower-cased, and a null title becomes "" so it
                // sorts first. For example, " Maps" and "calendar" become "maps" and "calendar",
                // and calendar comes first.
                String first = appInfo.title != null ? appInfo.title.toString().trim().toLowerCase() : "";
                String second = t1.title != null ? t1.title.toString().trim().toLowerCase() : "";
                return first.compareTo(second);
            }
        });

        // The sorted list replaces the adapter's data, and then the list is shown in place of the
        // progress bar.
        adapter.setApps(apps);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
