/*
 * Holds notification definitions from a JSON string saved in the "NotificationSettings"
 * preferences and answers lookups per id from a static cache. Each lookup loads the cache on first
 * use, then scans the "list" array for the first entry whose "notificationId" matches and reads
 * "title", "info", "merge", "icon" or "pic". When nothing matches or a JSON error occurs, a
 * default comes back instead. saveSettings stores a new string and reloads the cache at once, so
 * later lookups see it.
 */
package com.syvitia.cof.androidlib;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettings {
    /**
     * Parsed settings shared by every lookup; null until the first lookup or save.
     */
    private static JSONObject settings;

    /**
     * 设置 json
     * @param context
     * @param data
     */
    public static void saveSettings(Context context, String data) {
        SharedPreferences prefs = context.getSharedPreferences("NotificationSettings", Context.MODE_PRIVATE);
        prefs.edit().putString("Settings", data).apply();
        // Without this reload, lookups would keep serving the previously cached object.
        loadSettings(context);
    }

    /**
     * 返回传入的 的提醒通知ID对应的 本地化title
     * @param context
     * @param notificationId
     * @return
     */
    public static String getTitle(Context context, int notificationId) {
        if(settings == null) {
            loadSettings(context);
        }

        try {
            // A missing "list" or an entry without a numeric id throws, and the method returns
            // null.
            JSONArray list = settings.getJSONArray("list");
            for (int i=0; i < list.length(); i++) {
                if(list.getJSONObject(i).getInt("notificationId") == notificationId) {
                    return LanguageTextPreferences.getLanguageText(context, list.getJSONObject(i).getString("title"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getInfo(Context context, int notificationId, JSONArray paramsList) {
        if(settings == null) {
            loadSettings(context);
        }

        try {
            JSONArray list = settings.getJSONArray("list");
            for (int i=0; i < list.length(); i++) {
                if(list.getJSONObject(i).getInt("notificationId") == notificationId) {
                    // The id chooses how many parameters fill the template. For 2007 with params
                    // ["Base", "5"], the first becomes "[Base]" and both go to String.format; 2010
                    // to 2012 also localize a third. Too few params make getString throw, so null
                    // is returned.
                    if(notificationId == 2003) {
                        return String.format(LanguageTextPreferences.getLanguageText(context, list.getJSONObject(i).getString("info")),
                                bracketed(paramsList.getString(0)));
                    } else if(notificationId == 2007 || notificationId == 2008
                            || notificationId == 2009 || notificationId == 2013
                            || notificationId == 2014 || notificationId == 2015) {
                        return String.format(LanguageTextPreferences.getLanguageText(context, list.getJSONObject(i).getString("info")),
                                bracketed(paramsList.getString(0)), paramsList.getString(1));
                    } else if(notificationId == 2010 || notificationId == 2011
                            || notificationId == 2012) {
                        return String.format(LanguageTextPreferences.getLanguageText(context, list.getJSONObject(i).getString("info")),
                                bracketed(paramsList.getString(0)), paramsList.getString(1), LanguageTextPreferences.getLanguageText(context, paramsList.getString(2)));
                    } else {
                        return LanguageTextPreferences.getLanguageText(context, list.getJSONObject(i).getString("info"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 返回传入的 的提醒通知ID对应的 合并开关
     * @param context
     * @param notificationId
     * @return
     */
    public static boolean isMerged(Context context, int notificationId) {
        if(settings == null) {
            loadSettings(context);
        }

        try {
            JSONArray list = settings.getJSONArray("list");
            for (int i=0; i < list.length(); i++) {
                if(list.getJSONObject(i).getInt("notificationId") == notificationId) {
                    // Only a "merge" of exactly 1 counts as merged; unknown ids are not merged.
                    return list.getJSONObject(i).getInt("merge") == 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取icon Id
     * @param context
     * @param notificationId
     * @return
     */
    public static int getIcon(Context context, int notificationId) {
        if(settings == null) {
            loadSettings(context);
        }

        try {
            JSONArray list = settings.getJSONArray("list");
            for (int i=0; i < list.length(); i++) {
                if(list.getJSONObject(i).getInt("notificationId") == notificationId) {
                    return list.getJSONObject(i).getInt("icon");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unknown ids and errors give 0, which callers pass on to IconPreferences unchanged.
        return 0;
    }

    public static int getPic(Context context, int notificationId) {
        if(settings == null) {
            loadSettings(context);
        }

        try {
            JSONArray list = settings.getJSONArray("list");
            for (int i=0; i < list.length(); i++) {
                if(list.getJSONObject(i).getInt("notificationId") == notificationId) {
                    return list.getJSONObject(i).getInt("pic");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * If parsing fails the previous cache is kept, or an empty one before any successful load, so
     * lookups give their defaults.
     */
    private static void loadSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NotificationSettings", Context.MODE_PRIVATE);
        String setting = prefs.getString("Settings", "");

        try {
            // The cache is replaced only when the parse succeeds.
            settings = new JSONObject(setting);
        } catch (JSONException e) {
            e.printStackTrace();
            if(settings == null) {
                settings = new JSONObject();
            }
        }
    }

    /**
     * Wraps a parameter in square brackets, e.g. "Base" becomes "[Base]"; null or empty input
     * gives no brackets at all.
     */
    private static String bracketed(String value) {
        if(value == null || value.length() == 0) {
            return "";
        } else {
            return String.format("[%s]", value);
        }
    }
}
