/*
 * Reads and writes string values under caller-given keys in the private APP_SETTINGS preferences
 * file, and reading a key that was never written yields "en".
 */
package com.ixrorel.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class HelperUtil {
    private  static  final String APP_SETTINGS="APP_SETTINGS";


    private static SharedPreferences getSharedPreferences(Context ctxt) {
        return ctxt.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
    }

    public static String getPreferenceLanguage(Context ctxt,String Key) {
        return getSharedPreferences(ctxt).getString(Key, "en");
    }

    public static void setPreferenceLanguage(Context ctxt, String language,String Key) {
        SharedPreferences.Editor editor = getSharedPreferences(ctxt).edit();
        editor.putString(Key, language);
        // commit() writes synchronously before returning, so a read made right after this call
        // sees the new value.
        editor.commit();
    }

}
