/*
 * Logs a trace message on every broadcast it receives, and does nothing else with the intent.
 */
package com.ralsania.LadiesWatchFaces.framework.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

public class bootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        logManager.getInstance().trace("BroadcastReceiver", "PHONE BOOT. Initialisation in progress");
    }
}
