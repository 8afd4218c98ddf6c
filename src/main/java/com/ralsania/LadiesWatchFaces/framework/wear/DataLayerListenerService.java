/*
 * Applies settings from the paired phone to this watch face. Each data item is routed by its URI
 * path and its "type" field, and the int-valued ones are written into a single shared-preferences
 * file. Processing only starts once a blocking Google API connection succeeds; the client is
 * disconnected on both the failure and success paths. The "toastDisconnection2" preference is
 * shared state: it is written when a "/toastDisconnection" item arrives and read by the peer
 * callbacks. Those callbacks use it to decide whether to vibrate when the phone connects or
 * disconnects, and whether to broadcast on disconnection.
 */
package com.ralsania.LadiesWatchFaces.framework.wear;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.ralsania.LadiesWatchFaces.Constants;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives settings pushed over the Wear data layer and stores each one in the
 * "com.ralsania.LadiesWatchFaces.wear.prefs" preferences, broadcasting a change intent for the
 * settings the watch face must redraw for.
 */
public class DataLayerListenerService extends WearableListenerService {

    private static final String TAG = "DataLayerListenerService";

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        Log.i(TAG, "onDataChanged: " + dataEvents);
        List<DataEvent> events;
        // Freeze the events so they stay valid after the buffer is closed.
        events = FreezableUtils.freezeIterable(dataEvents);
        // The buffer is closed right after freezing, so the loop below only ever reads the frozen
        // list, never the buffer.
        dataEvents.close();

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();

        // This call blocks the service's callback thread for up to 30 seconds.
        ConnectionResult connectionResult =
                googleApiClient.blockingConnect(30, TimeUnit.SECONDS);

        // On failure every frozen event is dropped without being applied, and the items are not
        // retried here.
        if (!connectionResult.isSuccess()) {
            Log.e(TAG, "Failed to connect to GoogleApiClient.");
            googleApiClient.disconnect();
            return;
        } else {
            for( DataEvent item : events) {
                Uri deepUri = item.getDataItem().getUri();
                // Only the path of the URI, such as "/theme", is used for routing, and it is
                // matched exactly and case-sensitively. The host part that identifies the sending
                // node is ignored.
                String keyPath = deepUri.getPath();
                DataMapItem dataMapItem = DataMapItem.fromDataItem(item.getDataItem());
                Log.i(TAG, "MESSAGE RECU ! Key = " + keyPath);
                // "type" selects the payload kind: MESSAGE_TYPE_INT reads "value" as an int,
                // MESSAGE_TYPE_STRING as a String. A missing "type" reads as 0, the int kind, and
                // any other value is ignored.
                int type = dataMapItem.getDataMap().getInt("type");
                if(type == Constants.MESSAGE_TYPE_INT) {
                    onReceiveInt(keyPath, dataMapItem.getDataMap().getInt("value"));
                } else if(type == Constants.MESSAGE_TYPE_STRING) {
                    onReceiveString(keyPath, dataMapItem.getDataMap().getString("value"));
                }
            }
            googleApiClient.disconnect();
        }
    }

    /**
     * The checks are separate ifs rather than else-if, but every path is distinct, so at most one
     * branch runs. A path that matches none of them is silently ignored. Each branch writes with
     * commit(), which is synchronous, before broadcasting, so a receiver that rereads the
     * preferences on the intent sees the new value.
     */
    private void onReceiveInt(final String key, int value) {

        if("/theme".equals(key)) {
            Log.i(TAG, "THEME_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("theme", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.theme.changed"));
        }
        // Time format and date format send the same format.changed action, so a receiver cannot
        // tell which of the two changed and has to reread both.
        if("/time_format".equals(key)) {
            Log.i(TAG, "TIME_FORMAT_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("timeFormat", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.format.changed"));
        }
        if("/date_format".equals(key)) {
            Log.i(TAG, "DATE_FORMAT_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("dateFormat", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.format.changed"));
        }
        if("/timeZone".equals(key)) {
            Log.i(TAG, "TIMEZONE_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("timeZone", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.timeZone.changed"));
        }
        // No broadcast is sent for this setting or for useDimmedMode, so code that reads them only
        // sees the new value on its next preferences read.
        if("/wakeDuration".equals(key)) {
            Log.i(TAG, "WAKEDURATION_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("wakeDuration", value).commit();
        }
        if("/useDimmedMode".equals(key)) {
            Log.i(TAG, "USE_DIMMED_MODE_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("useDimmedMode", value).commit();
        }
        if("/toastDisconnection".equals(key)) {
            Log.i(TAG, "TOAST_DISCONNECTION_RECEIVED_PATH " + value);
            // The key stored here differs from the path name, and it is the key onPeerConnected
            // and onPeerDisconnected read. Renaming either side would silently disable the user's
            // choice.
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("toastDisconnection2", value).commit();
        }
        if("/dimmedBackground".equals(key)) {
            Log.i(TAG, "DIMMED_BACKGROUND_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("dimmedBackground", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.dimmed.changed"));
        }
        if("/weather".equals(key)) {
            Log.i(TAG, "WEATHER_RECEIVED_PATH " + value);
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putInt("weather", value).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.weather.changed"));
        }
        if("/smoothSeconds".equals(key)) {
            Log.i(TAG, "SMOOTH_SECONDS_RECEIVED_PATH " + value);
            // Only exactly 1 maps to true. Any other value, such as 0, 2 or -1, stores false.
            boolean bvalue = false;
            if(value == 1 ) {
              bvalue = true;
            }
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putBoolean("smoothSeconds", bvalue).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.smoothseconds.changed"));
        }
        if("/bigCards".equals(key)) {
            Log.i(TAG, "BIG_CARDS_RECEIVED_PATH " + value);
            boolean bvalue = false;
            if(value == 1 ) {
                bvalue = true;
            }
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putBoolean("bigCards", bvalue).commit();
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.bigcards.changed"));
        }

        if("/interactive".equals(key)) {
            Log.i(TAG, "USE_INTERACIVE_RECEIVED_PATH " + value);
            boolean bvalue = false;
            if(value == 1 ) {
                bvalue = true;
            }
            // The interactive flag is stored as a boolean and, unlike smoothSeconds and bigCards,
            // sends no change intent.
            getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).edit().putBoolean("interactive", bvalue).commit();
        }
    }

    private void onReceiveString(final String path, String value) {

    }


    @Override
    public void onPeerConnected(Node peer) {
        Log.i(TAG, "onPeerConnected: " + peer);
        // The default of 1 makes the vibration on until a "/toastDisconnection" value has been
        // received. Any other stored value, such as 0, turns it off.
        int toastDisconnect = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).getInt("toastDisconnection2", 1);
        if(toastDisconnect== 1) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The array alternates wait and vibrate times in milliseconds: 0 ms of delay, then two
            // 100 ms pulses with 100 ms gaps. The -1 argument plays the pattern once without
            // repeating.
            long[] pattern = {0, 100, 100,100,100};
            v.vibrate(pattern, -1);
        }
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        Log.i(TAG, "onPeerDisconnected: " + peer);
        int toastDisconnect = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).getInt("toastDisconnection2", 1);
        if(toastDisconnect == 1) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The same layout extended to four 100 ms pulses, so a disconnection feels different
            // from the two pulses of a connection.
            long[] pattern = {0, 100, 100,100,100, 100, 100,100,100};
            v.vibrate(pattern, -1);
            // The disconnected broadcast sits inside the same check, so when vibration is turned
            // off, listeners are not told about the disconnection either.
            getBaseContext().sendBroadcast(new Intent("com.ralsania.LadiesWatchFaces.action.wearable.disconnected"));
        }
    }
}
