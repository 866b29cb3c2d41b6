package com.android.launcher3.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.launcher3.LauncherProvider;

/**
 * Updates of the launcher database's favorites.
 */
public class RestoreDbTask {

    /** Marks the favorites with this title as hidden. */
    public static void updateIsHidden(SQLiteDatabase db, String title) {
        setHidden(db, title, 1);
    }

    /** Marks the favorites with this title as shown again. */
    public static void updateIsHiddenBack(SQLiteDatabase db, String title) {
        setHidden(db, title, 0);
    }

    private static void setHidden(SQLiteDatabase db, String title, int isHidden) {
        ContentValues values = new ContentValues();
        values.put(LauncherProvider.IS_HIDDEN, isHidden);
        db.update(LauncherProvider.TABLE_FAVORITES, values, LauncherProvider.TITLE + " = ?", new String[]{title});
    }
}
