/*
 * Keeps localized texts in the private LanguageTextPreferences shared preferences, one entry per
 * text key; setLanguageText overwrites an entry and getLanguageText reads it back.
 */
package com.syvitia.cof.androidlib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts in the game's language, by text key, as the game gives them.
 */
public class LanguageTextPreferences {
    private static final String PREFS_NAME = "LanguageTextPreferences";

    /**
     * 返回文本key对应的本地化文本，未保存时返回key本身
     */
    public static String getLanguageText(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With the key as its own default, an untranslated key such as T_MARCH appears literally,
        // which is what NotificationSettingsTest expects for the title of 2007.
        return prefs.getString(key, key);
    }

    public static void setLanguageText(Context context, String key, String text) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key, text).apply();
    }
}
