/*
 * Schedules a single RTC_WAKEUP alarm that sends a broadcast with the RESTART action after a given
 * number of seconds, and lets in-process clients bind to the service to call setAlarm and
 * cancelAlarm directly. The AlarmManager and PendingIntent are created lazily on the first
 * setAlarm and then reused for every later call.
 */
package com.ralsania.LadiesWatchFaces.framework.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

import java.util.Calendar;

/**
 * Service that schedules one wall-clock alarm, which fires the
 * "com.ralsania.LadiesWatchFaces.RESTART" broadcast. Clients reach it through ServiceBinder.
 */
public class alarmService extends Service{



    /**
     * Built with request code 0 and a fixed action, so each setAlarm reschedules the same alarm
     * instead of adding a second one.
     */
    private PendingIntent        mAlarmIntent;
    private AlarmManager         mAlarmManager;
    private final IBinder        mBinder                          = new ServiceBinder();


    private String TAG = "Alarm SERVICE";

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    public class ServiceBinder extends Binder
    {

        public alarmService getService()
        {
            return alarmService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return Service.START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    


    public void setAlarm(int secondsToNextAlarm)
    {
        if ((mAlarmIntent == null)||(mAlarmManager==null))
        {
            initAlarm();
        }  
        Calendar calendar = Calendar.getInstance();
        // The delay is added to the current wall-clock time, e.g. 90 seconds gives now plus 90000
        // ms.
        calendar.add(Calendar.SECOND, secondsToNextAlarm); 
        logManager.getInstance().trace(TAG, "set alarm to RTC " + calendar.getTimeInMillis());
        // RTC_WAKEUP wakes the device at that wall-clock time, so changing the device clock also
        // moves when the alarm fires.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), mAlarmIntent);
    }

    public void cancelAlarm()
    {
        // Before the first setAlarm there is nothing to cancel, so the call does nothing.
        if ((mAlarmManager != null)&&(mAlarmIntent != null))
        {
            logManager.getInstance().trace(TAG, "cancel the alarm");
            mAlarmManager.cancel(mAlarmIntent);
        }
        
    }

    private void initAlarm()
    {
        mAlarmManager                     = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent                = new Intent("com.ralsania.LadiesWatchFaces.RESTART");
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent rather than creating a new
        // one.
        mAlarmIntent                      = PendingIntent.getBroadcast(this, 0, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        
    }
}
