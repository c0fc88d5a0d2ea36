/*
 * Runs the whole library once, the way the game would, and prints each step. It fakes a background
 * process and a launcher activity, then saves settings, texts and an icon. It schedules and fires
 * alarms, cancels some, checks an OBB file and reads an error code. Each step relies on state that
 * earlier steps left in the Robolectric shadows and in shared preferences, so the order of the
 * steps matters.
 */
package com.syvitia.cof.androidlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.syvitia.sdk.apprating.error.IGGAppRatingErrorCode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The example: a stand-in for the Unity game, which calls the library's static methods; Robolectric
 * stands in for the phone. Not part of the test run; start it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read back in printNotifications to list what was posted.
     */
    private final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void run() throws Exception {
        String pkg = context.getPackageName();
        System.out.println("1. The phone: the game in the background, its launcher activity registered");
        // A process named after the package with cached importance, so the game counts as being in
        // the background; NotificationTest shows that foreground importance blocks posting.
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, Process.myPid(), null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        // Without a launcher activity, getLaunchIntentForPackage in COFAlarmReceiver would find
        // nothing to open.
        ComponentName game = new ComponentName(pkg, "com.unity3d.player.UnityPlayerActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(game, launcher);

        System.out.println("2. The game sends its settings, texts and an icon file");
        // Id 2003 is merged and uses icon 1; id 2007 is unmerged, so each of its alarms gets its
        // own notification.
        NotificationSettings.saveSettings(context, "{\"list\":["
                + "{\"notificationId\":2003,\"title\":\"T_BUILD\",\"info\":\"I_BUILD\",\"merge\":1,\"icon\":1,\"pic\":0},"
                + "{\"notificationId\":2007,\"title\":\"T_MARCH\",\"info\":\"I_MARCH\",\"merge\":0,\"icon\":0,\"pic\":0}]}");
        LanguageTextPreferences.setLanguageText(context, "T_BUILD", "Building done");
        // The %s slots are filled in order from the params that schedule passes;
        // NotificationSettingsTest shows that the first one is wrapped in brackets, as in [Dock]
        // is ready.
        LanguageTextPreferences.setLanguageText(context, "I_BUILD", "%s is ready");
        LanguageTextPreferences.setLanguageText(context, "T_MARCH", "March");
        LanguageTextPreferences.setLanguageText(context, "I_MARCH", "%s arrived at %s");
        File icon = new File(context.getFilesDir(), "icon_1.png");
        // A blank 32 by 32 PNG whose path is stored as icon 1, so the notification for 2003 shows
        // a large icon 32 px wide.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", icon);
        IconPreferences.setIcon(context, 1, icon.getPath());

        System.out.println("3. Alarms scheduled, then fired by the phone");
        long now = System.currentTimeMillis() / 1000;
        schedule(2003, now + 60, "Dock");
        schedule(2007, now + 120, "Fleet", "12:00");
        schedule(2007, now + 180, "Convoy", "12:30");
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        System.out.println("   pending alarms: " + alarmManager.getScheduledAlarms().size());
        // Loops over a copy, so that firing, which may remove alarms from the shadow's list, does
        // not disturb the iteration.
        for (ScheduledAlarm alarm : new ArrayList<>(alarmManager.getScheduledAlarms())) {
            alarmManager.fireAlarm(alarm);
        }
        // Broadcasts are delivered on the main looper; idling it runs COFAlarmReceiver before the
        // notifications are printed.
        shadowOf(Looper.getMainLooper()).idle();
        printNotifications();

        System.out.println("4. The game cancels id 2003's new alarm and id 2007's notifications");
        // A fresh alarm for merged id 2003, which cancelAlarm removes before it can fire.
        schedule(2003, now + 3600, "Dock");
        AlarmHandler.cancelAlarm(context, 2003);
        // Removes the posts of unmerged id 2007; NotificationTest shows that the group summary
        // with id -1 stays.
        NotificationGenerator.cancelNotification(context, 2007);
        System.out.println("   pending alarms: " + alarmManager.getScheduledAlarms().size());
        printNotifications();

        System.out.println("5. OBB check");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Version code 12 must match the 12 in the file name main.12.<package>.obb.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 12;
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.12." + pkg + ".obb");
        obb.getParentFile().mkdirs();
        // 70000 bytes of a repeating byte pattern, the same content ObbCheckerTest writes; the
        // test assets list the MD5 of its tail.
        byte[] data = new byte[70000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(obb.toPath(), data);
        System.out.println("   " + obb.getName() + " verified: " + ObbChecker.verifyObbFiles(context));

        // Read through the Companion getter, the form in which these codes are reached from Java.
        System.out.println("6. App rating error code, unknown: " + IGGAppRatingErrorCode.Companion.getAPPRATING_ERROR_FOR_UNKNOW());
    }

    /**
     * Looks up the title, and the info with params filling its %s slots in order, from the saved
     * settings and texts; it then schedules the alarm and prints both strings.
     */
    private void schedule(int id, long seconds, String... params) {
        String title = NotificationSettings.getTitle(context, id);
        String info = NotificationSettings.getInfo(context, id, new JSONArray(Arrays.asList(params)));
        AlarmHandler.scheduleAlarm(context, id, seconds, title, info);
        System.out.println("   scheduled " + id + ": " + title + " / " + info);
    }

    private void printNotifications() {
        for (StatusBarNotification posted : notificationManager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // Id -1 is the group summary that unmerged posts bring along, so its large icon is not
            // read.
            System.out.println("   shown " + posted.getId() + ": " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getString(Notification.EXTRA_TEXT)
                    + (posted.getId() == -1 ? " (group summary)" : ", large icon " + notification.getLargeIcon().getBitmap().getWidth() + " px"));
        }
    }
}
