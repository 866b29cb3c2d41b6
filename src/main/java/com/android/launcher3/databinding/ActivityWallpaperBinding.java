/*
 * Holds the views of the wallpaper layout, each found once by id under the root when the binding
 * is built. These are a progress bar, one preview image each for the lock, primary and private
 * screens, and a button to select a photo. A field is null if the layout has no view with that id.
 */
package com.android.launcher3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.privacy.genie.R;

/**
 * The views of layout activity_wallpaper.
 */
public class ActivityWallpaperBinding extends ViewDataBinding {
    public final ProgressBar progessbar;
    public final ImageView lockScreenWallpaper;
    public final ImageView primaryScreenWallpaper;
    public final ImageView privateScreenWallpaper;
    public final Button selectPhoto;

    public ActivityWallpaperBinding(View root) {
        super(root);
        progessbar = root.findViewById(R.id.progessbar);
        lockScreenWallpaper = root.findViewById(R.id.lock_screen_wallpaper);
        primaryScreenWallpaper = root.findViewById(R.id.primary_screen_wallpaper);
        privateScreenWallpaper = root.findViewById(R.id.private_screen_wallpaper);
        selectPhoto = root.findViewById(R.id.select_photo);
    }
}
