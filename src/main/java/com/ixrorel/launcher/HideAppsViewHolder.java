/*
 * A RecyclerView row that shows one app's icon and name, plus a checkbox marking the app as a
 * secondary app. setAppInfo binds an AppInfo and derives the checkbox state from CustomAppFilter's
 * secondary set. Tapping the checkbox moves the app's component key between the primary and
 * secondary sets. The same tap updates the hidden state in the launcher database, where the row is
 * matched by the app's title.
 */
package com.ixrorel.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherProvider;
import com.android.launcher3.provider.RestoreDbTask;
import com.android.launcher3.util.ComponentKey;
import com.google.android.apps.nexuslauncher.CustomAppFilter;
import com.privacy.genie.R;

public class HideAppsViewHolder extends RecyclerView.ViewHolder {

    public AppInfo appInfo;

    public ViewGroup container;

    public ImageView launcherIcon;

    public TextView appName;

    public CheckBox isHidden;

    SQLiteDatabase db;

    public Context mContext;

    private Handler mListenerHandler;
    LauncherProvider.DatabaseHelper helper;

    /**
     * This is the callback behind mListenerHandler, and that handler is passed to the
     * DatabaseHelper.
     */
    LauncherProvider.ChangeListenerWrapper mListenerWrapper = new LauncherProvider.ChangeListenerWrapper();

    public HideAppsViewHolder(View itemView, Context context) {
        super(itemView);
        container = itemView.findViewById(R.id.hide_app_container);
        launcherIcon = itemView.findViewById(R.id.hide_app_icon);
        appName = itemView.findViewById(R.id.hide_app_name);
        isHidden = itemView.findViewById(R.id.hide_app_checkbox);
        mContext = context;
        mListenerHandler = new Handler(mListenerWrapper);
        // Each holder has its own helper; its database is opened for each change and closed after it.
        helper = new LauncherProvider.DatabaseHelper(mContext, mListenerHandler);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        isHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked() already holds
                // the new state. appInfo must have been set through setAppInfo before any tap.
                db = helper.getWritableDatabase();
                if(isHidden.isChecked()) {
                    // The database update is keyed by the displayed title string, while the filter
                    // sets are keyed by component and user.
                    RestoreDbTask.updateIsHidden(db, appInfo.title.toString());
                    // Removing from one set and adding to the other keeps the app in exactly one
                    // of the two sets after each tap.
                    CustomAppFilter.removeFromPrimaryApps(mContext, new ComponentKey(appInfo.componentName, appInfo.user));
                    CustomAppFilter.addInSecondaryApps(mContext, new ComponentKey(appInfo.componentName, appInfo.user));
                } else {
                    RestoreDbTask.updateIsHiddenBack(db, appInfo.title.toString());
                    CustomAppFilter.removeFromSecondaryApps(mContext, new ComponentKey(appInfo.componentName, appInfo.user));
                    CustomAppFilter.addInPrimaryApps(mContext, new ComponentKey(appInfo.componentName, appInfo.user));
                }
                helper.close();
            }
        });

    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;

        // A low-resolution icon is replaced through the icon cache before the bitmap is drawn.
        if (appInfo.usingLowResIcon) {
            LauncherAppState.getInstance(itemView.getContext()).getIconCache().getTitleAndIcon(appInfo, false);
        }
        launcherIcon.setImageBitmap(appInfo.iconBitmap);
        appName.setText(appInfo.title);
        // The checkbox reflects membership in the secondary filter set, not the database flag.
        isHidden.setChecked(CustomAppFilter.isSecondaryApp(itemView.getContext(), new ComponentKey(appInfo.componentName, appInfo.user)));
    }

}
