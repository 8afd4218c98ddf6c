/*
 * Receives a broadcast and, only when its action is the restart action, asks the shared
 * PeriodicUpdateManager to run a periodic update, provided that manager exists.
 */
package com.ralsania.LadiesWatchFaces.framework.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

public class alarmReceiver extends BroadcastReceiver {

    private static String TAG = "alarmReciever";
    public static final String INTENT_RESTART = "com.ralsania.LadiesWatchFaces.RESTART";

    @Override
    public void onReceive(Context context, Intent intent) {
        // on the restart alarm, trigger the periodic update
        logManager.getInstance().trace(TAG, "received alarm intent. intent.getAction() = " + intent.getAction() + " " + INTENT_RESTART);
        // The null check comes first so that equals is never called on a missing action.
        if (intent.getAction() != null && intent.getAction().equals(INTENT_RESTART)) {
            logManager.getInstance().trace(TAG, "received alarm intent");

            // When getInstance yields null, the alarm is dropped without any update.
            if(PeriodicUpdateManager.getInstance() != null) {
                PeriodicUpdateManager.getInstance().onPeriodicUpdate();
            }
        }
    }
}
