/*
 * Shows one hide_app_item row for each AppInfo, and each row is bound through a HideAppsViewHolder
 * that gets the parent's context. setApps swaps in a whole new list and redraws every row.
 */
package com.ixrorel.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppInfo;
import com.privacy.genie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the private screen apps list.
 */
public class LeanHideAppsAdapter extends RecyclerView.Adapter<HideAppsViewHolder> {
    /**
     * Starts empty so the count is zero before setApps is called.
     */
    private List<AppInfo> mApps = new ArrayList<>();

    public void setApps(List<AppInfo> apps) {
        // The caller's list is kept, not copied, so later changes the caller makes to it show on
        // the next bind.
        mApps = apps;
        notifyDataSetChanged();
    }

    @Override
    public HideAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_app_item, parent, false);
        return new HideAppsViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(HideAppsViewHolder holder, int position) {
        holder.setAppInfo(mApps.get(position));
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}
