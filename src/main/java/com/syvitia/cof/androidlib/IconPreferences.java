/*
 * Stores one file path per icon number in the private IconPreferences shared preferences, under
 * the key Icon_ followed by the number, as in Icon_3; setIcon writes an entry and getIcon reads it
 * back.
 */
package com.syvitia.cof.androidlib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * File paths of the icons and pictures that the game gives, by number.
 */
public class IconPreferences {
    private static final String PREFS_NAME = "IconPreferences";

    /**
     * 返回图标编号对应的文件路径，未保存时为空字符串
     */
    public static String getIcon(Context context, int iconId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("Icon_" + iconId, "");
    }

    public static void setIcon(Context context, int iconId, String path) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but a getIcon call made afterwards in the same
        // process already reads the new path.
        prefs.edit().putString("Icon_" + iconId, path).apply();
    }
}
