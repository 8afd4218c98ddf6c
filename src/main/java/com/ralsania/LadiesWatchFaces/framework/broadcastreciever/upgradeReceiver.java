/*
 * On a broadcast whose data string mentions this app's package, logs the event and stores true
 * under the packageUpdated preference for later reads.
 */
package com.ralsania.LadiesWatchFaces.framework.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

public class upgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getDataString().contains("com.ralsania.LadiesWatchFaces")) {
            logManager.getInstance().trace("BroadcastReceiver", "PACKAGE UPDATED !");
            PreferenceManager.newInstance(context).setBooleanPreference("packageUpdated", true);
        }
    }
}
