package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.util.ComponentKey;

import java.util.HashMap;

/**
 * Titles and icons of launchable activities, loaded once per component and user.
 */
public class IconCache {
    private static class Entry {
        CharSequence title;
        Bitmap icon;
    }

    private final HashMap<ComponentKey, Entry> mCache = new HashMap<>();
    private final int mIconDpi;

    IconCache(Context context) {
        mIconDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Fills the title and icon of the app from its activity's label and icon. With useLowResIcon,
     * only an icon that is cached already is taken, and usingLowResIcon stays set until it is.
     */
    public synchronized void getTitleAndIcon(AppInfo app, boolean useLowResIcon) {
        ComponentKey key = new ComponentKey(app.componentName, app.user);
        Entry entry = mCache.get(key);
        if (entry == null) {
            entry = new Entry();
            entry.title = app.info.getLabel();
            mCache.put(key, entry);
        }
        if (entry.icon == null && !useLowResIcon) {
            entry.icon = toBitmap(app.info.getIcon(mIconDpi));
        }
        app.title = entry.title;
        app.iconBitmap = entry.icon;
        app.usingLowResIcon = entry.icon == null;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
