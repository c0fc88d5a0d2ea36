/*
 * Finds this package's entry in ActivityManager's running-process list and reports whether that
 * entry has foreground importance.
 */
package com.syvitia.util.backgroundcheck;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether this app's process is the one in front of the user.
 */
public class SDKBackgroundUtil {
    /**
     * True when this package's process is listed with foreground importance; false when it is in
     * the background or not listed.
     */
    public static boolean isIGGSDKAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case counts as not in front.
        if(processes == null) {
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first process whose name exactly equals the package is checked; a process
            // under any other name, such as the package name with a suffix, never matches.
            if(process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
