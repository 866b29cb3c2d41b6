/*
 * Defines the launcher database, a favorites table of titles with a hidden flag, and carries a
 * change notice from it to the home screen. DatabaseHelper posts MSG_LAUNCHER_PROVIDER_CHANGED to
 * the Handler it was given when it creates the table. ChangeListenerWrapper, set as a Handler
 * callback, turns that message into an EventBus MessageEvent, which makes Launcher reload. The
 * helper only sends the message, so the Handler it is given decides whether anything hears it.
 */
package com.android.launcher3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher database: one favorites table.
 */
public class LauncherProvider {
    public static final String DATABASE_NAME = "launcher.db";
    public static final String TABLE_FAVORITES = "favorites";
    public static final String TITLE = "title";
    public static final String IS_HIDDEN = "isHidden";
    static final int MSG_LAUNCHER_PROVIDER_CHANGED = 1;

    public static class DatabaseHelper extends SQLiteOpenHelper {
        private final Handler mChangeHandler;

        public DatabaseHelper(Context context, Handler changeHandler) {
            // Version 1, so onUpgrade is not called until this number is raised.
            super(context, DATABASE_NAME, null, 1);
            mChangeHandler = changeHandler;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, "
                    + TITLE + " TEXT, " + IS_HIDDEN + " INTEGER NOT NULL DEFAULT 0)");
            // Only table creation sends a notice; row updates made through RestoreDbTask send
            // none.
            mChangeHandler.sendEmptyMessage(MSG_LAUNCHER_PROVIDER_CHANGED);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Receives the database's change notices and tells the home, over EventBus, to reload. */
    public static class ChangeListenerWrapper implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_LAUNCHER_PROVIDER_CHANGED) {
                // Returning false lets the Handler's own handleMessage deal with other codes.
                return false;
            }
            EventBus.getDefault().post(new MessageEvent("launcher_provider_changed", ""));
            return true;
        }
    }
}
