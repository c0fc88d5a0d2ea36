/*
 * Builds and posts local notifications unless the app is in the foreground or the notification is
 * switched off globally or for its id. The large icon, optional big picture and merge mode come
 * from NotificationSettings and IconPreferences. Merged ids are posted under their own id, so each
 * new one replaces the last. Unmerged ones get fresh ids from a counter, recorded in a JSON list
 * per id for cancelNotification. Once more than one notification is active, a group summary is
 * posted under a fixed id.
 */
package com.syvitia.cof.androidlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.syvitia.util.backgroundcheck.SDKBackgroundUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationGenerator {
    /**
     * Also used as the preferences file name, so changing it loses stored switches, the id counter
     * and the id lists.
     */
    private static final String TAG = "NotificationGenerator";
    private static final String CHANNEL_ID = "Channel1";
    private static final String GROUP_KEY = "com.syvitia.sf.notification.group1";
    /**
     * Fixed id for the group summary; countNotifications leaves it out of the count.
     */
    private static final int SUMMARY_ID = -1;

    public static void showNotification(Context context, int notificationId, String title, String info, Intent intent) {
        // Checks run in order and any one stops the notification: foreground first, then the
        // global switch, then the per-id switch; both switches default to enabled.
        if(SDKBackgroundUtil.isIGGSDKAppInForeground(context)) {
            Log.i(TAG, "app is in foreground !! ignore this notification.");
            return;
        }

        if(!isAllEnabled(context)){
            Log.i(TAG, "disabled all notification already !");
            return;
        }

        if(!isNotificationEnabled(context, notificationId)){
            Log.i(TAG, "disabled notification("+notificationId+") already !");
            return;
        }

        NotificationCompat.Builder notify = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentText(info)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ui_icon_aircraftcarrier)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setGroup(GROUP_KEY);

        // Maps the configured icon id to a file path; when no file exists there, the launcher icon
        // is used as the large icon.
        String iconPath = IconPreferences.getIcon(context, NotificationSettings.getIcon(context, notificationId));
        File fileIconPath = new File(iconPath);
        if(fileIconPath.exists()) {
            Bitmap bitmapIcon = BitmapFactory.decodeFile(fileIconPath.getAbsolutePath());
            notify.setLargeIcon(bitmapIcon);
        } else {
            Log.e(TAG, "icon path not exist !!! id: " + NotificationSettings.getIcon(context, notificationId) + " path: " + iconPath);
            Bitmap bitmapIcon = ((BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_launcher, null)).getBitmap();
            notify.setLargeIcon(bitmapIcon);
        }

        boolean showBigPic = false;
        String bigPicPath = IconPreferences.getIcon(context, NotificationSettings.getPic(context, notificationId));
        // A big picture is used only when a path is configured and the file exists; otherwise
        // BigTextStyle lets the full info text show when expanded.
        if(bigPicPath != null && bigPicPath.length() > 0) {
            File fileBigPicPath = new File(bigPicPath);
            if(fileBigPicPath.exists()) {
                Bitmap bitmapBigPic = BitmapFactory.decodeFile(fileBigPicPath.getAbsolutePath());
                NotificationCompat.BigPictureStyle bpStyle = new NotificationCompat.BigPictureStyle();
                bpStyle.setBigContentTitle(title);
                bpStyle.bigPicture(bitmapBigPic);
                bpStyle.setSummaryText(info);
                notify.setStyle(bpStyle);
                showBigPic = true;
            } else {
                Log.e(TAG, "big pic path not exist !!! id: " + NotificationSettings.getPic(context, notificationId) + " path: " + bigPicPath);
            }
        }
        if(!showBigPic) {
            NotificationCompat.BigTextStyle btStyle = new NotificationCompat.BigTextStyle();
            btStyle.bigText(info);
            btStyle.setBigContentTitle(title);
            notify.setStyle(btStyle);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, notifications whose intents compare equal
        // share one PendingIntent, and its extras are replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification shows only on an existing channel; creating one with an id
        // that already exists does not duplicate it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        // Merged ids are posted under the notification id, so a new one replaces the one shown;
        // others get a unique id, recorded so cancelNotification can remove all of them.
        if(NotificationSettings.isMerged(context,notificationId)) {
            nm.notify(notificationId, notify.build());
        } else {
            int id = nextNotificationId(context);
            nm.notify(id, notify.build());
            saveNotificationId(context, notificationId, id);
        }

        // The count covers only this app's notifications. Example: two notifications plus the
        // summary give three active entries, counted as two, so the summary is posted again with
        // the latest title and text. Below Android M the count is 0 and no summary is posted.
        int unCancelNumber = countNotifications(notificationManager);
        if(unCancelNumber > 1) { // 大于1条通知就分组显示
            NotificationCompat.Builder summary = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setGroupSummary(true)
                    .setGroup(GROUP_KEY)
                    .setContentText(info)
                    .setContentTitle(title)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ui_icon_aircraftcarrier);
            nm.notify(SUMMARY_ID, summary.build());
        }
    }
    /**
     * Same counter scheme as the alarm ids, in this class's preferences: returns the stored value,
     * starting at 10000, and saves it plus one.
     */
    private static int nextNotificationId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);

        int lastId = prefs.getInt("IncreasingId", 10000);
        prefs.edit().putInt("IncreasingId", lastId + 1).apply();

        return lastId;
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must agree with the merge flag in force when posting, or the ids cancelled differ from
        // the ids posted.
        if(NotificationSettings.isMerged(context,id)) {
            notificationManager.cancel(id);
        } else {
            // Loading clears the recorded list, so each recorded id is cancelled through this path
            // only once.
            ArrayList<Integer> notificationIds = loadNotificationIds(context, id);
            for(int i=0;i<notificationIds.size();i++) {
                notificationManager.cancel(notificationIds.get(i));
            }
        }
    }

    /**
     * 是否打开所有类型推送提示
     * @param context
     * @return
     */
    public static boolean isAllEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return prefs.getBoolean("EnableAll", true);
    }

    /**
     * 根据ID 判断是否打开推送提示
     * @param context
     * @param notificationId
     * @return
     */
    public static boolean isNotificationEnabled(Context context, int notificationId) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Keys are "NotificationEnable_" plus the id; an unset key counts as enabled.
        return prefs.getBoolean("NotificationEnable_" + notificationId, true);
    }

    /**
     * 是否打开所有推送提示
     * @param context
     * @param enable true为 开启所有通知
     */
    public static void setAllEnabled(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("EnableAll", enable).apply();
    }

    /**
     * 设置通知是否可用
     * @param context
     * @param notificationId
     * @param enable
     */
    public static void setNotificationEnabled(Context context, int notificationId, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("NotificationEnable_" + notificationId, enable).apply();
    }


    /**
     * 保存此条通知的id
     */
    private static void saveNotificationId(Context context, int notificationId, int id)
    {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String key = "notificationId_" + notificationId;

        String notificationIdList = prefs.getString(key, "[]");
        try {
            JSONArray notificationIdArray = new JSONArray(notificationIdList);
            notificationIdArray.put(id);

            // Keeps only the 10 newest ids: an 11th drops the oldest, which can then no longer be
            // cancelled through cancelNotification.
            if(notificationIdArray.length() > 10) {
                // JSONArray.remove exists only from KITKAT, so older versions copy indexes 1
                // onward into a new array.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    notificationIdArray.remove(0);
                    prefs.edit().putString(key, notificationIdArray.toString()).apply();
                } else {
                    JSONArray tempArray = new JSONArray();
                    for(int i=1;i<notificationIdArray.length();i++) {
                        tempArray.put(notificationIdArray.getInt(i));
                    }
                    prefs.edit().putString(key, tempArray.toString()).apply();
                }
            } else {
                prefs.edit().putString(key, notificationIdArray.toString()).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载并清除此notificationId已发出通知的id列表
     */
    private static ArrayList<Integer> loadNotificationIds(Context context, int notificationId)
    {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String key = "notificationId_" + notificationId;
        String notificationIds = prefs.getString(key, "[]");
        try {
            JSONArray notificationIdArray = new JSONArray(notificationIds);
            ArrayList<Integer> retList = new ArrayList<Integer>();
            for(int i=0;i<notificationIdArray.length();i++) {
                retList.add(notificationIdArray.getInt(i));
            }
            // Read-and-clear; a parse failure returns null instead of a list.
            prefs.edit().remove(key).apply();
            return retList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取通知中心显示的通知条数（不含分组摘要通知）。
     * @param nfm
     * @return
     */
    private static int countNotifications(NotificationManager nfm) {
        // getActiveNotifications needs Android M, so earlier versions report 0 and never trigger a
        // summary.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 取不到数据。
            return 0;
        } else {
            StatusBarNotification[] sbNotifications = nfm.getActiveNotifications();
            for (StatusBarNotification notification : sbNotifications) {
                // The summary always uses SUMMARY_ID, so at most one entry is subtracted.
                if (notification.getId() == SUMMARY_ID) {
                    return sbNotifications.length - 1;
                }
            }
            return sbNotifications.length;
        }
    }
}
