package com.ralsania.LadiesWatchFaces.framework.managers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;

import com.ralsania.LadiesWatchFaces.framework.events.LocationEvents;
import com.ralsania.LadiesWatchFaces.framework.events.WeatherEvents;
import com.ralsania.LadiesWatchFaces.framework.service.alarmService;
import com.ralsania.LadiesWatchFaces.framework.weather.WeatherFetch;

import java.util.Calendar;
import java.util.Date;

/**
 * Singleton that drives periodic location and weather refreshes through a bound alarm service. It
 * persists the "isUpdating" flag so a new instance resumes where the last one stopped.
 */
public class PeriodicUpdateManager implements LocationEvents, WeatherEvents {

	// Debugging
	private String TAG = "periodicUpdateManager";
	
	// The singleton instance
	private static PeriodicUpdateManager mInstanceOfPeriodicUpdateManager = null;
	// A reference to our application context
	private Context mApplicationContext;						
	
	// We are updating ?
	private boolean isUpdating = false;
	// The last location we know
	private Location lasLocation;
	// The last time we did a weather request
	private Date lastDateWeather;
	
	// The delay between two updates (by default : 1H)
	private int LOCATION_UPDATE_INTERVAL_DAY = 1* 60 * 60 ;  
	// The delay between two updates (by default : 3H)
	private int LOCATION_UPDATE_INTERVAL_NIGHT = 3* 60 * 60 ;
	// The time before the weather data will expire and be treated as a cache miss
	private int WEATHER_OBSOLESCENCE = 40* 60  ;
	
		
	// The reference to the service class that calls our updates periodically
	private alarmService mAlarmService ;
	// Flag indicating whether we have called bind on the service
	private boolean mIsBound = false;
	// The connection between our activity and the service
    private ServiceConnection mServiceConnection = new ServiceConnection() {
	        @Override
	        public void onServiceConnected(ComponentName className, IBinder service) {
				logManager.getInstance().trace(TAG, "onServiceConnected");
	            // This is called when the connection with the service has been
            	// established, giving us the service object we can use to
            	// interact with the service.  Because we have bound to a explicit
            	// service that we know is running in our own process, we can
            	// cast its IBinder to a concrete class and directly access it.
	            mAlarmService = ((alarmService.ServiceBinder)service).getService();
	            mIsBound = true;
	            
	            // The first bind happens from setNextAlarm's else branch, so this call completes
	            // the alarm request that was waiting for the connection.
	            setNextAlarm();    
	        }
	
	        @Override
	        public void onServiceDisconnected(ComponentName className) {
				logManager.getInstance().trace(TAG, "onServiceDisconnected");
	            // This is called when the connection with the service has been
            	// unexpectedly disconnected -- that is, its process crashed.
            	// Because it is running in our same process, we should never
            	// see this happen.
	            mIsBound = false;
	            // With the service gone, setNextAlarm will rebind on its next call.
	            mAlarmService = null;
	        }
	    }; 	

	/**
	 * Last packed weather message. It is resent to the watch when a fetch is skipped, but only if
	 * its size is above 100, so zero (nothing received yet) is never resent; a negative message
	 * from a sub-zero reading is.
	 */
	private int lastMessage = 0;
	
    /**
     * Sets the instance for our controller
     */
    public static PeriodicUpdateManager getInstance(Context applicationContext) {
    	// Only the first caller's context is kept; later contexts are ignored.
    	if (mInstanceOfPeriodicUpdateManager == null)
    		mInstanceOfPeriodicUpdateManager = new PeriodicUpdateManager(applicationContext);
    	return mInstanceOfPeriodicUpdateManager;
    }
    
    /**
     * Returns null until getInstance(Context) has been called once.
     */
    public static PeriodicUpdateManager getInstance() {
    	return mInstanceOfPeriodicUpdateManager;
    }
	
	
	/**
	 * Constructor of the periodicUpdateManager
	 */
	public PeriodicUpdateManager(Context applicationContext) {
		mApplicationContext = applicationContext;
		
		// initiate the Location Manager instance
		LocationManager.getInstance(mApplicationContext);
		
		// Resume periodic updates if they were running
		if (PreferenceManager.getInstance().getBooleanPreference("isUpdating", false)) {
			logManager.getInstance().trace(TAG, "start periodic updates because we need to...");
			// Runs during construction, before getInstance() has stored the singleton. Anything
			// called from here that uses the static getInstance() would get null.
			startPeriodicUpdates();
		}
	}

	/**
	 * Starts periodic updates. First it connects to the location service and then it calls the callback
	 * onWeatherUpdate
	 */
	public void startPeriodicUpdates() {
		// do we need to connect or is connection already started
		if (isUpdating) {	
			// We just connected again 
			updateNow();
		} else {
			logManager.getInstance().trace(TAG, "startPeriodicUpdates");
			isUpdating = true;
			PreferenceManager.getInstance().setBooleanPreference("isUpdating", true);
			// Update now
			onPeriodicUpdate();
		}
	}
	
    /**
     * This is the callback that gets called when a periodic update is triggered.
     */
    public void onPeriodicUpdate(){
    	if (!isUpdating) {
           	logManager.getInstance().trace(TAG, "onPeriodicUpdate : We are not on periodic update !");    		
    	} else {
    		logManager.getInstance().trace(TAG, "onPeriodicUpdate");
    		
    		// First wake up the phone...
    		if (dataManager.getInstance() != null) {
	    		dataManager.getInstance().wakeUpPhone();
	    		// And release this mess after 45 seconds
	    		this.releaseWakeLock(45000);    		
    		}
    		
    		// We first ask for the next alarm in order to free the device
    		setNextAlarm();
    		// Then we ask for a location update
    		updateNowIfNeeded();
    	}
    }

   
	/**
	 * updates location now whether or not we are connected to it.
	 */
	public void updateNow() {
		logManager.getInstance().trace(TAG, "updateNow");
		// Clearing the date forces the next onLocationUpdated to treat the weather as expired,
		// even if the location has not moved.
		lastDateWeather = null;
		updateNowIfNeeded();
	}
	
	/**
	 * updates location now
	 */
	public void updateNowIfNeeded() {
		logManager.getInstance().trace(TAG, "updateNowIfNeeded");
		LocationManager.getInstance().getLocation(this);
	}
	
	/**
	 * Stops all updates and disconnects the location manager
	 */
	public void stopPeriodicUpdates() {
		if (isUpdating) {
			logManager.getInstance().trace(TAG, "stopPeriodicUpdates");
			isUpdating = false;
			PreferenceManager.getInstance().setBooleanPreference("isUpdating", false);
			// Stops the alarm
			cancelServiceAlarm();
			// Stops the location
			LocationManager.getInstance().disconnect();
		}
	}
	
	/**
	 * Set the alarm for the next use of the location manager
	 */
	public void setNextAlarm() {
		// We first check if our service is well binded
		if (mIsBound && mAlarmService != null) {			
			// If so, we ask for an alarm with the presence service
			logManager.getInstance().trace(TAG, "setNextAlarm");
			// Cancelling first means repeated calls replace the pending alarm instead of adding a
			// second one.
			cancelServiceAlarm();
			
	        // Hours 6 to 21 use the 1 h interval; 22:00 to 05:59 uses the 3 h interval.
	        final Calendar c = Calendar.getInstance();
			// En journée : de 6h à 21h on fait des mises à jour plus fréquentes
			if (c.get(Calendar.HOUR_OF_DAY) < 22 && c.get(Calendar.HOUR_OF_DAY) > 5) { 															
	            setServiceAlarm(LOCATION_UPDATE_INTERVAL_DAY);
			} else {																		// Sinon on vit dans la nuit et on sera plus approximatif sur la position...
	            setServiceAlarm(LOCATION_UPDATE_INTERVAL_NIGHT);
			}
		} else {
			// otherwise we must connect to the service to ask for an alarm
			logManager.getInstance().trace(TAG, "///////////// SET NEXT ALARM //////////////");
			logManager.getInstance().trace(TAG, "I must first init the service !");
			// Reset before binding so initAlarmService's guard lets the bind through.
			mIsBound = false;
			initAlarmService();
		}
	}
	
	/**
	 * Initiate the connection with our alarm service (retriggered in the setNextAlarm method)
	 */
	private void initAlarmService() {
		if (!mIsBound) {
			logManager.getInstance().trace(TAG, "initAlarmService");
	        // Establish a connection with the service.  We use an explicit
	        // class name because we want a specific service implementation that
	        // we know will be running in our own process (and thus won't be
	        // supporting component replacement by other applications).
			Intent intent = new Intent(mApplicationContext, alarmService.class);
			// Binding is asynchronous; mIsBound becomes true only in onServiceConnected.
			mApplicationContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		}
	}
    /**
     * Detach our existing connection.
     */
    public void doUnbindService() {
        if (mIsBound) {
            // Detach our existing connection.
        	mApplicationContext.unbindService(mServiceConnection);
            // onServiceDisconnected is not called for an explicit unbind, so the flag is cleared
            // here.
            mIsBound = false;
        }
    }
    
    /**
     * Calls the presence service to set the next alarm
     * @param secondsToNextAlarm the delay in seconds before the next alarm will trigger
     */
    private void setServiceAlarm (int secondsToNextAlarm){
    	logManager.getInstance().trace(TAG, "setServiceAlarm in " + secondsToNextAlarm + " secs !");
    	
    	if (mIsBound && mAlarmService!=null) {
    		mAlarmService.setAlarm(secondsToNextAlarm);
    	} else {
    		logManager.getInstance().trace(TAG, "setServiceAlarm can't do it : mIsBound " + mIsBound + " and (mAlarmService != null) " + (mAlarmService != null));
    	}
    }

    /**
     * Calls the presence service to cancel the next alarm
     */
    private void cancelServiceAlarm (){
    	logManager.getInstance().trace(TAG, "cancelServiceAlarm");    	
    	if (mIsBound && mAlarmService!=null) {
    		mAlarmService.cancelAlarm();
    	} else {
    		logManager.getInstance().trace(TAG, "cancelServiceAlarm can't do it : mIsBound " + mIsBound + " and (mAlarmService != null) " + (mAlarmService != null));
    	}
    }
    
    /**
     * This is the callback that gets called when an update event has been reported.
     * We check if it has been long enough since we last checked the weather
     * If so we fetch the weather
     */
    @Override
    public void onLocationUpdated(Location location) {
		logManager.getInstance().trace(TAG, "onLocationUpdated " + location.getLatitude() + " " + location.getLongitude());
    	
    	// First check if the location has changed
    	boolean locationUpdated = false;
    	// The first fix always counts as a change, so the first callback always fetches weather.
    	if (lasLocation == null){
    		lasLocation = location;
    		locationUpdated = true;
    	} else {
    		// could do better by calculating distance but it's not very accurate and better rely on location data
    		if (Math.abs(lasLocation.getLatitude()-location.getLatitude())>0.03f) {
    			locationUpdated = true;
    		} else if (Math.abs(lasLocation.getLongitude()-location.getLongitude())>0.03f){
    			locationUpdated = true;
    		}
    		// lasLocation only moves when a shift is detected, so slow drift below the threshold
    		// accumulates against the old point until it passes 0.03 degrees.
    		if (locationUpdated)
    			lasLocation = location;
    	}

    	// Second, check if the time between now and the last time we checked the weather is big enough to update the weather info    	
    	boolean timeTooLong = false;    	
    	Date now = new Date();
    	if (lastDateWeather == null){
    		/* We know we need to ask for the new weather informations*/
    		timeTooLong = true;
    	} else {
    		// WEATHER_OBSOLESCENCE is in seconds and getTime() in milliseconds, hence the *1000
    		// (40 min = 2,400,000 ms).
    		if ((now.getTime()-lastDateWeather.getTime())  > WEATHER_OBSOLESCENCE*1000 ) {
    			timeTooLong = true;
    		}
    	}
    	
		logManager.getInstance().trace(TAG, "in onLocationUpdated, locationUpdated=" + locationUpdated + " timeTooLong=" + timeTooLong );
		
    	// Then we ask the weather only if we need to 
    	if (timeTooLong || locationUpdated) {
    		// WeatherFetch answers through onWeatherUpdated, which stamps lastDateWeather and
    		// releases the wake lock. The wake lock otherwise stays held until the 45 s release
    		// from onPeriodicUpdate.
    		WeatherFetch.getInstance().updateWeatherData(this, location, dataManager.getInstance().weatherUnit);
    		
    	} else {
    		// We don't need to update the weather info because this time is not enough to consider that old data won't be valid
    		// we just notify it to the watch ! (like if it was the fetch responding)
    		// A reading below zero is packed negative, so the check is on its size.
    		if (Math.abs(lastMessage)>100)
    			dataManager.getInstance().connection.sendData("/weather", lastMessage);
    		
    		// We can release the phone
    		this.releaseWakeLock(1000);

    	}
    }
	
	/**
	 * This is the callback that gets called when a weather update has been received from the asynchronous task.
	 * @param temperature the local temperature in the unit given by weatherUnit
	 * @param weatherUnit the code of the temperature unit
	 * @param conditionCode a code (see weatherFetch class) describing the meteo
	 */
	@Override
	public void onWeatherUpdated(int temperature, int weatherUnit, int conditionCode) {
		// The date we did this query
		lastDateWeather = new Date();

		logManager.getInstance().trace(TAG, "onWeatherUpdated : " + temperature + " " + weatherUnit + "  " + conditionCode);	
		
		// Packs the reading into one int as temperature*1000 + unit*100 + condition, e.g. 21°,
		// unit 1, condition 5 gives 21105. The condition must stay below 100 and the unit below
		// 10, or the fields overlap.
		int message = ( (temperature*1000) + (weatherUnit*100) + conditionCode );
		// Negative temperatures are packed from the absolute value and the whole result is
		// negated, e.g. -3°, unit 1, condition 5 gives -3105, so the watch can split the fields
		// from the magnitude and read the sign separately.
		if (temperature<0)
			message = ( (-temperature*1000) + (weatherUnit*100) + conditionCode ) *-1;
		
		lastMessage = message;
		
		dataManager.getInstance().connection.sendData("/weather", message);
		
		// We can release the phone
		this.releaseWakeLock(1000);
				
	}

	/**
	 * Releases the wake lock after a delay.
	 */
	private Handler mHandlerRelease = new Handler();
	private Runnable mTaskRelease = new Runnable() {
		@Override
		public void run() {
			// The task removes its own pending copies before releasing, so at most one release is
			// ever queued.
			mHandlerRelease.removeCallbacks(mTaskRelease);
			dataManager.getInstance().releaseWakeLock();
		}
	};
	private void releaseWakeLock(int duration){
		logManager.getInstance().trace(TAG, "releaseWakeLock");

		// Removing the pending release first means a newer request replaces the delay, e.g. a 1 s
		// release overrides the earlier 45 s one.
		mHandlerRelease.removeCallbacks(mTaskRelease);
		mHandlerRelease.postDelayed(mTaskRelease, duration);
	}
	
}
