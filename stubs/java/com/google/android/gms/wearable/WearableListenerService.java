// Stand-in for Google Play services: the service the data layer delivers to. While created, it is
// listed as running, and Wearable hands it the data events and the peer changes.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class WearableListenerService extends Service {
    private static final List<WearableListenerService> RUNNING = new ArrayList<>();

    static List<WearableListenerService> running() {
        return new ArrayList<>(RUNNING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNING.add(this);
    }

    @Override
    public void onDestroy() {
        RUNNING.remove(this);
        super.onDestroy();
    }

    /**
     * Always null here; Play services returns its listener binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
