/*
 * Schedules and cancels exact wake-up alarms whose broadcasts carry a notification's id, title and
 * content to COFAlarmReceiver. NotificationSettings.isMerged picks the mode for each id. Merged
 * ids use the id itself as the intent category, so one pending alarm exists per id. Unmerged ids
 * get a fresh alarm id from a counter, and that alarm id is appended to a JSON list kept per
 * notification. cancelAlarm rebuilds the same category-tagged intents to find pending broadcasts,
 * and onAlarmFired drops a fired alarm id from the stored list.
 */
package com.syvitia.cof.androidlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.AlarmManagerCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmHandler {
    private static final String TAG = "AlarmHandler";
    /**
     * Preferences file holding both the alarm id counter and the "notificationId_<id>" alarm
     * lists; renaming it orphans what is stored.
     */
    private static final String PREFS_NAME = "NotificationAlarmHandler";
    /**
     * Every alarm shares this request code, so the intent's category is what tells one
     * PendingIntent from another.
     */
    private static final int REQUEST_CODE = 963852741;

    /**
     * @param id                 通知ID
     * @param timestampInSeconds 单位秒 s
     * @param title
     * @param content
     */
    public static void scheduleAlarm(Context context, int id, long timestampInSeconds, String title, String content) {
        // cancelAlarm must get the same answer for this id, or it rebuilds the wrong intents and
        // finds nothing to cancel.
        boolean shouldMerge = NotificationSettings.isMerged(context,id);
        Date alarmTime = new Date();
        // AlarmManager expects milliseconds, e.g. 90 seconds becomes 90000.
        long timestampInMilliseconds = timestampInSeconds * 1000;
        alarmTime.setTime(timestampInMilliseconds);
        Log.i(TAG, String.format("alarm time %d/%d/%d %d:%d:%d", alarmTime.getYear()+1900, alarmTime.getMonth(), alarmTime.getDate(),
                alarmTime.getHours(), alarmTime.getMinutes(), alarmTime.getSeconds()));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.syvitia.cof.androidlib.ALARMNOTIFY");
        intent.setClass(context, COFAlarmReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", content);

        PendingIntent pendingIntent;
        if(shouldMerge) {
            // Every merged alarm for this id maps to one PendingIntent, and FLAG_CANCEL_CURRENT
            // drops the earlier one so the new title and content apply. Merged intents carry no
            // alarmId extra.
            intent.addCategory(String.valueOf(id));
            pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            Log.i(TAG, "set id: " + id + " title: " + title);
        } else {
            // A unique category lets several alarms for one notification id be pending together;
            // the alarm id is recorded so cancelAlarm and onAlarmFired can find it.
            int alarmId = nextAlarmId(context);
            intent.addCategory(String.valueOf(alarmId));
            intent.putExtra("alarmId", alarmId);
            saveAlarmId(context, id, alarmId);
            pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Log.i(TAG, "set id: " + id + " title: " + title + " alarmId: " + alarmId);
        }
        // RTC_WAKEUP takes a wall-clock time and wakes the device; the compat call uses the exact,
        // idle-permitted API the running Android version offers.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, timestampInMilliseconds, pendingIntent);
    }

    public static void cancelAlarm(Context context, int id) {
        boolean shouldMerge = NotificationSettings.isMerged(context,id);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(shouldMerge) {
            Intent intent = new Intent("com.syvitia.cof.androidlib.ALARMNOTIFY");
            intent.setClass(context, COFAlarmReceiver.class);
            intent.addCategory(String.valueOf(id));
            // FLAG_NO_CREATE only looks up an existing matching PendingIntent and returns null
            // when none exists, so cancelling never creates one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE);
            try {
                alarmManager.cancel(pendingIntent);
                Log.i(TAG, "cancel id: " + id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Loading also deletes the stored list, so the id has no recorded alarms afterwards
            // even if a cancel fails; null means the stored JSON could not be parsed.
            ArrayList<Integer> alarmIdList = loadAlarmIds(context, id);
            if(alarmIdList != null && alarmIdList.size() > 0) {
                for(int i=0;i<alarmIdList.size();i++) {
                    Intent intent = new Intent("com.syvitia.cof.androidlib.ALARMNOTIFY");
                    intent.setClass(context, COFAlarmReceiver.class);
                    intent.addCategory(String.valueOf(alarmIdList.get(i)));
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE);
                    try {
                        alarmManager.cancel(pendingIntent);
                        Log.i(TAG, "cancel id: " + id + " alarmId: " + alarmIdList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the stored counter and saves it plus one: the first call returns 10000 and stores
     * 10001. apply() updates the in-memory preferences at once, so the next call already sees the
     * new value.
     */
    private static int nextAlarmId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        int lastId = prefs.getInt("IncreasingId", 10000);
        prefs.edit().putInt("IncreasingId", lastId + 1).apply();

        return lastId;
    }

    private static void saveAlarmId(Context context, int notificationId, int alarmId)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = "notificationId_" + notificationId;

        String alarmIdList = prefs.getString(key, "[]");
        try {
            JSONArray alarmArray = new JSONArray(alarmIdList);
            alarmArray.put(alarmId);

            // Caps the list at the 10 newest alarm ids: an 11th entry makes the length 11 and
            // index 0, the oldest, is dropped.
            if(alarmArray.length() > 10) {
                // JSONArray.remove exists only from KITKAT; older versions copy indexes 1 onward
                // into a new array instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmArray.remove(0);
                    prefs.edit().putString(key, alarmArray.toString()).apply();
                } else {
                    JSONArray tempArray = new JSONArray();
                    for(int i=1;i<alarmArray.length();i++) {
                        tempArray.put(alarmArray.getInt(i));
                    }
                    prefs.edit().putString(key, tempArray.toString()).apply();
                }
            } else {
                prefs.edit().putString(key, alarmArray.toString()).apply();
            }
        } catch (JSONException e) {
            // On a parse failure the new alarm id is not recorded, so cancelAlarm cannot reach
            // that alarm.
            e.printStackTrace();
        }
    }

    private static ArrayList<Integer> loadAlarmIds(Context context, int notificationId)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = "notificationId_" + notificationId;
        String alarmIds = prefs.getString(key, "[]");
        try {
            JSONArray alarmArray = new JSONArray(alarmIds);
            ArrayList<Integer> retList = new ArrayList<Integer>();
            for(int i=0;i<alarmArray.length();i++) {
                retList.add(alarmArray.getInt(i));
            }
            // Removing the key makes this read-and-clear: a second call returns an empty list.
            prefs.edit().remove(key).apply();
            return retList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites the stored list without every occurrence of the fired alarm id, so a later cancel
     * does not look for it.
     */
    public static void onAlarmFired(Context context, int notificationId, int alarmId) {
        Log.i(TAG, "onAlarm id: " + notificationId + " alarmId: " + alarmId);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = "notificationId_" + notificationId;

        String alarmIdList = prefs.getString(key, "[]");
        try {
            JSONArray alarmArray = new JSONArray(alarmIdList);
            JSONArray temp = new JSONArray();
            for(int i=0;i<alarmArray.length();i++) {
                if(alarmArray.getInt(i) != alarmId) {
                    temp.put(alarmArray.getInt(i));
                }
            }
            prefs.edit().putString(key, temp.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
