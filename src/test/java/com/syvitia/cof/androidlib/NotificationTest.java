/*
 * Follows alarms from scheduling to posted notification against Robolectric shadows. The game
 * process is made to look cached, a launcher activity is registered, and the settings make 2003
 * merged and 2007 unmerged. Tests fire alarms through the shadow AlarmManager, run the main looper
 * so COFAlarmReceiver handles them, and then inspect the NotificationManager. A merged id posts
 * under its own id, while unmerged posts use ids from 10000 on, plus a group summary with id -1.
 */
package com.syvitia.cof.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPackageManager;

/** The alarm's way to the user: fired by the phone, received, held back or posted, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The activity that the notification's content intent is expected to open.
     */
    private final ComponentName game = new ComponentName(context.getPackageName(), "com.unity3d.player.UnityPlayerActivity");
    private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * In seconds, the unit scheduleAlarm takes.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void gameInBackgroundWithSettings() {
        setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(game, launcher);
        // Icon and pic numbers 1 to 4 refer to IconPreferences entries; only
        // iconAndPictureFilesOrTheirFallbacks stores files, and only for 1 and 2.
        NotificationSettings.saveSettings(context, "{\"list\":["
                + "{\"notificationId\":2003,\"title\":\"t\",\"info\":\"i\",\"merge\":1,\"icon\":1,\"pic\":2},"
                + "{\"notificationId\":2007,\"title\":\"t\",\"info\":\"i\",\"merge\":0,\"icon\":3,\"pic\":4}]}");
    }

    private void setImportance(int importance) {
        // Replaces the whole shadow process list with one entry for this package at the given
        // importance, which SDKBackgroundUtil compares with foreground.
        RunningAppProcessInfo process = new RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
    }

    private void fire(ScheduledAlarm alarm) {
        alarmManager.fireAlarm(alarm);
        // Idling the main looper delivers the broadcast to COFAlarmReceiver; before that, nothing
        // has been posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Schedules an alarm for the id and lets it fire. */
    private void alarmFires(int id, String title, String content) {
        AlarmHandler.scheduleAlarm(context, id, now + 60, title, content);
        // Takes the first pending alarm, which in these tests is the one just scheduled, because
        // earlier alarms have already fired and left the list.
        fire(alarmManager.getScheduledAlarms().get(0));
    }

    private List<Integer> activeIds() {
        List<Integer> ids = new ArrayList<>();
        for (StatusBarNotification posted : notificationManager.getActiveNotifications()) {
            ids.add(posted.getId());
        }
        // Sorted so the result can be compared with ordered lists such as [-1, 2003].
        Collections.sort(ids);
        return ids;
    }

    private Notification posted(int id) {
        return shadowOf(notificationManager).getNotification(id);
    }

    @Test
    public void firedAlarmPostsNotificationThatOpensTheGame() {
        alarmFires(2003, "Dock", "Building done");

        Notification notification = posted(2003);
        assertEquals("Dock", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Building done", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(game, shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        assertEquals(Arrays.asList(2003), activeIds());

        // An unmerged id posts under alarmId 10000 instead of 2007, and a group summary with id -1
        // appears beside it.
        alarmFires(2007, "Fleet", "Arrived");
        assertEquals("Arrived", posted(10000).extras.getString(Notification.EXTRA_TEXT));
        assertTrue(activeIds().contains(-1));
    }

    @Test
    public void firedAlarmLeavesTheCancelList() {
        // Ten alarms for unmerged 2007; the one with alarmId 10009 fires, which must drop it from
        // the saved cancel list.
        for (int i = 0; i < 10; i++) {
            AlarmHandler.scheduleAlarm(context, 2007, now + 60 + i, "t", "c");
        }
        for (ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmId", 0) == 10009) {
                fire(alarm);
            }
        }
        // An eleventh alarm after the firing. If the fired entry had stayed in the list, the ten
        // newest entries would include it and alarmId 10000 would stay pending, so a count of zero
        // shows that firing removed it.
        AlarmHandler.scheduleAlarm(context, 2007, now + 90, "t", "c");

        AlarmHandler.cancelAlarm(context, 2007);
        assertEquals(0, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void nothingIsPostedInForegroundOrWhenDisabled() {
        // With foreground importance the alarm still fires, but nothing is posted.
        setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        alarmFires(2003, "t", "c");
        assertEquals(0, activeIds().size());

        setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        // With everything disabled nothing is posted either; the global flag is switched back on
        // before the per-id check.
        NotificationGenerator.setAllEnabled(context, false);
        alarmFires(2003, "t", "c");
        assertEquals(0, activeIds().size());

        NotificationGenerator.setAllEnabled(context, true);
        // Disabling 2003 alone blocks only its posts; 2007 still posts as 10000, and that is the
        // only active id.
        NotificationGenerator.setNotificationEnabled(context, 2003, false);
        alarmFires(2003, "t", "c");
        alarmFires(2007, "t", "c");
        assertEquals(Arrays.asList(10000), activeIds());
    }

    @Test
    public void iconAndPictureFilesOrTheirFallbacks() throws Exception {
        File icon = new File(context.getFilesDir(), "icon.png");
        // A 7 by 5 PNG stored as icon 1 and pic 2, the numbers entry 2003 uses; the numbers 3 and
        // 4 used by 2007 have no files.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", icon);
        IconPreferences.setIcon(context, 1, icon.getPath());
        IconPreferences.setIcon(context, 2, icon.getPath());

        alarmFires(2003, "t", "c");
        alarmFires(2007, "t", "c");

        Notification withFiles = posted(2003);
        // The large icon comes from the file, 7 px wide, and the picture gives a BigPictureStyle
        // template.
        assertEquals(7, withFiles.getLargeIcon().getBitmap().getWidth());
        assertEquals(Notification.BigPictureStyle.class.getName(), withFiles.extras.getString(Notification.EXTRA_TEMPLATE));
        Notification withoutFiles = posted(10000);
        // Without files, the large icon is 48 px wide and the text uses BigTextStyle.
        assertEquals(48, withoutFiles.getLargeIcon().getBitmap().getWidth());
        assertEquals(Notification.BigTextStyle.class.getName(), withoutFiles.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void cancelNotificationRemovesMergedAndUnmergedPosts() {
        alarmFires(2003, "t", "c");
        alarmFires(2007, "t", "c");
        // Two 2007 alarms give two unmerged posts, alongside 2003 and the summary.
        alarmFires(2007, "t", "c");

        NotificationGenerator.cancelNotification(context, 2007);
        // Cancelling 2007 clears all of its posts but keeps the summary -1; cancelling 2003 then
        // leaves only the summary.
        assertEquals(Arrays.asList(-1, 2003), activeIds());
        NotificationGenerator.cancelNotification(context, 2003);
        assertEquals(Arrays.asList(-1), activeIds());
    }
}
