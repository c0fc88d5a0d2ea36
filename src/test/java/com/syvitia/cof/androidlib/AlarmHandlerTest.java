/*
 * Checks AlarmHandler's scheduling and cancelling against Robolectric's shadow AlarmManager, with
 * settings in which id 2003 is merged and id 2007 is not. A merged id keeps a single pending alarm
 * that each new schedule replaces. An unmerged id gets one alarm per call, each with its own
 * alarmId, and cancelAlarm clears all but one of eleven.
 */
package com.syvitia.cof.androidlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Seconds since the epoch, the unit scheduleAlarm takes; the shadow reports trigger times in
     * milliseconds, hence the times 1000 in the assertion.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void saveSettings() {
        // Saved before each test so that 2003 reads as merged (merge 1) and 2007 as unmerged
        // (merge 0).
        NotificationSettings.saveSettings(context, "{\"list\":["
                + "{\"notificationId\":2003,\"title\":\"t\",\"info\":\"i\",\"merge\":1,\"icon\":0,\"pic\":0},"
                + "{\"notificationId\":2007,\"title\":\"t\",\"info\":\"i\",\"merge\":0,\"icon\":0,\"pic\":0}]}");
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void mergedIdReplacesItsPendingAlarmAndCancels() {
        AlarmHandler.scheduleAlarm(context, 2003, now + 60, "first", "a");
        AlarmHandler.scheduleAlarm(context, 2003, now + 90, "second", "b");
        // The second call replaces the first: one alarm remains, carrying the later time and the
        // newer title.
        assertEquals(1, alarms().size());
        assertEquals((now + 90) * 1000, alarms().get(0).getTriggerAtMs());
        assertEquals("second", shadowOf(alarms().get(0).operation).getSavedIntent().getStringExtra("title"));

        AlarmHandler.cancelAlarm(context, 2003);
        assertEquals(0, alarms().size());
    }

    @Test
    public void unmergedIdKeepsSeveralAndCancelsTheTenNewest() {
        // Eleven alarms one second apart, one more than cancelAlarm removes.
        for (int i = 0; i < 11; i++) {
            AlarmHandler.scheduleAlarm(context, 2007, now + 60 + i, "t", "c");
        }
        assertEquals(11, alarms().size());

        AlarmHandler.cancelAlarm(context, 2007);
        assertEquals(1, alarms().size());
        // The alarm left carries alarmId 10000, so the ten alarms removed are the later ones.
        assertEquals(10000, shadowOf(alarms().get(0).operation).getSavedIntent().getIntExtra("alarmId", -1));
    }
}
