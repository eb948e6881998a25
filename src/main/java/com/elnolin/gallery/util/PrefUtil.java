/*
 * Reads and writes key-value pairs in the app's private "config" SharedPreferences file, which is
 * reached through the MyApp singleton on every call.
 */
package com.elnolin.gallery.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnolin.gallery.MyApp;

public class PrefUtil {
    private static final String NAME = "config";

    public static SharedPreferences getPreferences() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }


    public static Boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key gives an empty string, not null.
        return getPreferences().getString(key, "");
    }


    /**
     * Only String, Integer, Boolean and Long are stored. Any other type, or null, writes nothing,
     * but commit still runs.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // commit writes to disk synchronously on the calling thread, so a value read right after
        // put sees the new value.
        editor.commit();
    }

    /***
     * 移除
     * @param key 键
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.commit();
    }
}
