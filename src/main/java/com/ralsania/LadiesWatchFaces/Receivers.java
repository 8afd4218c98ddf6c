/*
 * Turns system clock broadcasts and the app's own change broadcasts into calls on one OnReceiver
 * listener. The constructor builds every filter and receiver up front. registerReceivers attaches
 * them all to a Context and unregisterReceivers detaches them, and a registered flag makes a
 * repeated call in the same direction do nothing. Each receiver checks the intent action again and
 * then calls exactly one listener method, so the listener decides what to reload or redraw.
 * Android requires unregistering through the same Context that registered, so both methods should
 * get the same one.
 */
package com.ralsania.LadiesWatchFaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class Receivers {

    private IntentFilter timeChangedFilter;
    private IntentFilter timeZoneChangedFilter;
    private IntentFilter themeChangedIntentFilter;
    private IntentFilter formatChangedIntentFilter;
    private IntentFilter timeZoneChangedIntentFilter;
    private IntentFilter sleepChangedIntentFilter;
    private IntentFilter weatherChangedIntentFilter;
    private IntentFilter wearableDisconnectedIntentFilter;
    private IntentFilter smoothSecondsChangedIntentFilter;
    private IntentFilter bigCardsChangedIntentFilter;

    private BroadcastReceiver timeUpdateReceiver;
    private BroadcastReceiver themeChangedReceiver;
    private BroadcastReceiver formatChangedReceiver;
    private BroadcastReceiver timeZoneChangedReceiver;
    private BroadcastReceiver sleepChangedReceiver;
    private BroadcastReceiver weatherChangedReceiver;
    private BroadcastReceiver wearableDisconnected;
    private BroadcastReceiver smoothSecondsReceiver;
    private BroadcastReceiver bigCardsReceiver;

    /**
     * Target of every callback. The anonymous receivers read it each time they fire, not when they
     * are built.
     */
    private OnReceiver listener;

    /**
     * Stops a second register call from adding the receivers again. Also stops an unregister call
     * when nothing is attached, which would make Context.unregisterReceiver throw
     * IllegalArgumentException.
     */
    private boolean registered = false;


    public Receivers(OnReceiver l) {
        listener = l;
        // Filters and receivers are created only for a non-null listener. With null, every filter
        // and receiver field stays null.
        if (l != null) {
            timeChangedFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
            timeZoneChangedFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            // One receiver serves both system filters. A device clock change and a device time
            // zone change both end in OnTimeUpdate.
            timeUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_TIME_TICK.equals(intent.getAction())
                            || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                            || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                        listener.OnTimeUpdate();
                    }
                }
            };
            themeChangedIntentFilter = new IntentFilter(Constants.THEME_RECIEVED_ACTION);
            themeChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.THEME_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnThemeChanged();
                    }
                }
            };

            formatChangedIntentFilter = new IntentFilter(Constants.FORMAT_RECIEVED_ACTION);
            formatChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.FORMAT_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnFormatChanged();
                    }
                }
            };

            // This is the app's own time zone broadcast and calls OnTimeZoneChanged. It is
            // separate from the system time zone change, which timeUpdateReceiver forwards as
            // OnTimeUpdate.
            timeZoneChangedIntentFilter = new IntentFilter(Constants.TIMEZONE_RECIEVED_ACTION);
            timeZoneChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.TIMEZONE_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnTimeZoneChanged();
                    }
                }
            };

            sleepChangedIntentFilter = new IntentFilter(Constants.DIMMED_RECIEVED_ACTION);
            sleepChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.DIMMED_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnSleepChanged();
                    }
                }
            };

            weatherChangedIntentFilter = new IntentFilter(Constants.WEATHER_RECIEVED_ACTION);
            weatherChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.WEATHER_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnWeatherChanged();
                    }
                }
            };

            wearableDisconnectedIntentFilter = new IntentFilter(Constants.WEARABLE_DISCONNECTED_ACTION);
            wearableDisconnected = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.WEARABLE_DISCONNECTED_ACTION.equals(intent.getAction())) {
                        listener.OnWearableDisconnected();
                    }
                }
            };

            smoothSecondsChangedIntentFilter = new IntentFilter(Constants.SMOOTH_SECONDS_RECIEVED_ACTION);
            smoothSecondsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.SMOOTH_SECONDS_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnSmoothSeconds();
                    }
                }
            };
            bigCardsChangedIntentFilter = new IntentFilter(Constants.BIG_CARDS_RECIEVED_ACTION);
            bigCardsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Constants.BIG_CARDS_RECIEVED_ACTION.equals(intent.getAction())) {
                        listener.OnBigCards();
                    }
                }
            };
        }
    }

    public void registerReceivers(Context context) {
        if (!registered) {
            // Flipped before registering, so any call made while registration is in progress sees
            // the receivers as attached.
            registered = true;

            // The same receiver is attached with two filters so it hears both system actions.
            // Receivers registered without a Handler run onReceive on the main thread, so every
            // OnReceiver callback arrives there.
            context.registerReceiver(timeUpdateReceiver, timeChangedFilter);
            context.registerReceiver(timeUpdateReceiver, timeZoneChangedFilter);
            context.registerReceiver(themeChangedReceiver, themeChangedIntentFilter);
            context.registerReceiver(formatChangedReceiver, formatChangedIntentFilter);
            context.registerReceiver(timeZoneChangedReceiver, timeZoneChangedIntentFilter);
            context.registerReceiver(sleepChangedReceiver, sleepChangedIntentFilter);
            context.registerReceiver(weatherChangedReceiver, weatherChangedIntentFilter);
            context.registerReceiver(wearableDisconnected, wearableDisconnectedIntentFilter);
            context.registerReceiver(smoothSecondsReceiver, smoothSecondsChangedIntentFilter);
            context.registerReceiver(bigCardsReceiver, bigCardsChangedIntentFilter);

        }
    }
    public void unregisterReceivers(Context context){
        if(registered) {
            registered = false;

            // One unregister call removes every filter registered for this receiver, so the two
            // system filters added in registerReceivers need only this call.
            context.unregisterReceiver(timeUpdateReceiver);
            context.unregisterReceiver(themeChangedReceiver);
            context.unregisterReceiver(formatChangedReceiver);
            context.unregisterReceiver(timeZoneChangedReceiver);
            context.unregisterReceiver(sleepChangedReceiver);
            context.unregisterReceiver(weatherChangedReceiver);
            context.unregisterReceiver(wearableDisconnected);
            context.unregisterReceiver(smoothSecondsReceiver);
            context.unregisterReceiver(bigCardsReceiver);
        }
    }

    /**
     * No callback takes arguments: nothing from the broadcast intent is passed on, so an
     * implementer only learns which kind of change happened.
     */
    public interface OnReceiver {

        void OnTimeUpdate();

        void OnThemeChanged();

        void OnFormatChanged();

        public void OnTimeZoneChanged();

        public void OnWearableDisconnected();

        public void OnSleepChanged();

        public void OnWeatherChanged();

        public void OnSmoothSeconds();

        public void OnBigCards();
    }
}
