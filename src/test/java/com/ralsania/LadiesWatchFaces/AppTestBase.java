/*
 * Prepares each Robolectric test. The Before method posts a sticky battery state of 80 out of 100,
 * routes binds of alarmService to a set-up instance, and creates the data layer listener service.
 * The After method destroys that service and nulls the singletons. The helpers advance the main
 * looper, poll until a condition holds, count billing notifications, open the preferences named by
 * Constants.PREFS and read private fields by reflection.
 */
package com.ralsania.LadiesWatchFaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;

import com.ralsania.LadiesWatchFaces.framework.events.billingEvents;
import com.ralsania.LadiesWatchFaces.framework.managers.LocationManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.service.alarmService;
import com.ralsania.LadiesWatchFaces.framework.tools.ErrorReporter;
import com.ralsania.LadiesWatchFaces.framework.wear.DataLayerListenerService;
import com.ralsania.LadiesWatchFaces.framework.weather.WeatherFetch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs each test on a new applicationClass, with the host's part done as Android and a paired watch
 * would: the battery state, the alarm service bound on request, and the watch's data layer listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    private ServiceController<DataLayerListenerService> watchListener;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // Being sticky, this state is returned at once to any later registerReceiver for
        // ACTION_BATTERY_CHANGED.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        alarmService alarm = Robolectric.setupService(alarmService.class);
        // With this, a bindService to alarmService receives the binder of the service set up just
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, alarmService.class), alarm.onBind(null));
        watchListener = Robolectric.buildService(DataLayerListenerService.class).create();
    }

    /** The singletons live in statics: the next test's application starts without them. */
    @After
    public void forgetSingletons() throws Exception {
        watchListener.destroy();
        // Only static fields typed as the class itself are cleared; in dataManager that is the
        // instance field alone, so appName and version keep their values.
        for (Class<?> c : new Class<?>[] {logManager.class, PreferenceManager.class, dataManager.class, PageManager.class,
                PeriodicUpdateManager.class, LocationManager.class, ErrorReporter.class, WeatherFetch.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 200 rounds of 50 ms looper time plus a 25 ms real sleep each. It returns
        // without failing, so the caller must assert the condition itself.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle(50);
            Thread.sleep(25);
        }
    }

    /** Counts, in its only cell, the paid status changes dataManager tells its listeners of. */
    protected static int[] countPaidStatusChanges() {
        // An array, so the anonymous listener can change the count the test holds; it stays
        // registered until the singletons are reset.
        final int[] told = {0};
        dataManager.getInstance().registerBillingListener(new billingEvents() {
            @Override
            public void onPaidAppStatusChanged() {
                told[0]++;
            }
        });
        return told;
    }

    protected SharedPreferences watchPrefs() {
        return app.getSharedPreferences(Constants.PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // Searches only the owner's own class, so inherited fields are not found and
        // getDeclaredField throws.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
