package com.ralsania.LadiesWatchFaces;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.tools.ErrorReporter;

/**
 * The application: creates, once, the singletons the screens fetch with getInstance().
 */
public class applicationClass extends Application {

    /**
     * Made on first use by getDefaultTracker and only touched under its lock.
     */
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: each one uses those created before it.
        logManager.newInstance(this);
        PreferenceManager.newInstance(this);
        dataManager.newInstance(this);
        PageManager.newInstance();
        // Resumes the periodic updates itself when they were running.
        PeriodicUpdateManager.getInstance(this);
        // Installs the crash handler.
        ErrorReporter.getInstance();
        logManager.getInstance().trace("applicationClass", "onCreate");
    }

    /**
     * The one analytics tracker of the app, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized, so two threads asking at once share one tracker instead of each making
        // one.
        if (mTracker == null) {
            // Uses the static appName, so it does not need the dataManager instance to exist.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(dataManager.appName);
        }
        return mTracker;
    }
}
