/*
 * Handles each fired alarm in two steps: it first lets AlarmHandler drop the alarm's record, using
 * the id and alarmId extras, and then posts a notification with the title and content extras and
 * the package's launch intent.
 */
package com.syvitia.cof.androidlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms that AlarmHandler schedules and shows their notification, which opens the
 * game when tapped.
 */
public class COFAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra reads as 0.
        int id = intent.getIntExtra("id", 0);
        // Merged ids carry no alarmId; their saved list is empty.
        AlarmHandler.onAlarmFired(context, id, intent.getIntExtra("alarmId", 0));
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationGenerator.showNotification(context, id, intent.getStringExtra("title"), intent.getStringExtra("content"), launchIntent);
    }
}
