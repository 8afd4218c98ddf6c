/*
 * Fetches current weather for a location on a background thread, parses temperature and icon from
 * the JSON, and reports them to one listener on the Handler's thread. The instance from
 * getInstance keeps the last reading in public fields, with -99 as the temperature meaning no
 * valid reading. parseWeather also stores the temperature in the unit it was fetched in, and
 * convertUnit derives the other unit from that stored copy, so repeated switches do not pile up
 * rounding. The listener is only called while a reading exists.
 */
package com.ralsania.LadiesWatchFaces.framework.weather;

import android.location.Location;
import android.os.Handler;

import com.ralsania.LadiesWatchFaces.framework.events.WeatherEvents;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

import org.json.JSONObject;

public class WeatherFetch {
    
	public static int WEATHER_CLEAR 				= 1;
	public static int WEATHER_FEW_CLOUDS 			= 2;
	public static int WEATHER_SCATTERED_CLOUDS 		= 3;
	public static int WEATHER_BROKEN_CLOUDS 		= 4;
	public static int WEATHER_SHOWER_RAIN 			= 5;
	public static int WEATHER_RAIN 					= 6;
	public static int WEATHER_THUNDERSTORM 			= 7;
	public static int WEATHER_SNOW 					= 8;
	public static int WEATHER_MIST 					= 9;
	
	private static WeatherFetch mWeatherManager;
	
    /**
     * Created on the thread that first builds the instance, so parsing and listener calls run on
     * that thread's Looper.
     */
    private Handler handler = new Handler();
    private WeatherEvents wlistener;
    public int lastTemperature = -99;
    public int lastTemperatureUnit = WEATHER_UNIT_METRIC;
    public int lastIcon = WEATHER_CLEAR;
    
	public static WeatherFetch getInstance() {

		if(mWeatherManager == null) {
			mWeatherManager = new WeatherFetch();
		}
	
    	return mWeatherManager;
    }

	private int requestUnit;
	/**
	 * Only the latest listener is kept; a null JSON result leaves every field untouched and calls
	 * nothing.
	 */
	public void updateWeatherData(WeatherEvents listener, final Location location, final int unit){
		wlistener = listener;
		requestUnit = unit;
    	new Thread(){
    		public void run(){
	    		final JSONObject json = RemoteAPIFetch.getJSON(location, unit);
	    		if(json != null){
		    		handler.post(new Runnable(){
		    			public void run(){	    				
		    				// This fetch's own unit, as a later request may have changed the field.
		    				requestUnit = unit;
		    				parseWeather(json);
		    				if(wlistener != null && lastTemperature != -99) {
			    		    	wlistener.onWeatherUpdated(lastTemperature,lastTemperatureUnit ,lastIcon);
		    				}
		    			}
		    		});
	    		}
    		}
    	}.start();
    }
    
    /**
     * Last successful reading in its fetched unit; starts at 10 metric and survives failed parses.
     */
    private int savedLastTemperature = 10;
    private int savedLastTemperatureUnit = WEATHER_UNIT_METRIC;
    private void parseWeather(JSONObject json){
        try{      	
        	String icon;
        	JSONObject details = json.getJSONArray("weather").getJSONObject(0);
        	double t = json.getJSONObject("main").getDouble("temp");
        	int temperature = Math.round(Math.round(t));
        	
        	icon = details.getString("icon");
        	// Only the two leading characters are kept, e.g. "10d" becomes "10".
        	if(icon != null && icon.length() >= 2) {
        		icon = icon.substring(0, 2);
        	}
        	
        	// The listed codes are remapped, e.g. 10 becomes WEATHER_RAIN (6); other values pass
        	// through unchanged, so 1 to 4 line up with the first four constants. A non-numeric
        	// code throws and lands in the catch.
        	int iconInt = Integer.parseInt(icon);
        	if(iconInt == 9) {
        		iconInt = WEATHER_SHOWER_RAIN;
        	} else if (iconInt == 10) {
        		iconInt = WEATHER_RAIN;
        	} else if (iconInt == 11) {
        		iconInt = WEATHER_THUNDERSTORM;
        	} else if (iconInt == 13) {
        		iconInt = WEATHER_SNOW;
        	} else if (iconInt == 50) {
        		iconInt = WEATHER_MIST;
        	} 
        	
        	lastTemperature = temperature;
        	lastTemperatureUnit = requestUnit;
        	lastIcon = iconInt;

        	savedLastTemperature = lastTemperature;
        	savedLastTemperatureUnit = lastTemperatureUnit;
	        	
		} catch(Exception e){
			logManager.getInstance().trace("ERROR", "One or more fields not found in the JSON data");
			lastTemperature = -99;
        	lastTemperatureUnit = WEATHER_UNIT_METRIC;
        	lastIcon = WEATHER_CLEAR;
		}
    }
    
    public void convertUnit(int unit) {
    	// Without a reading (-99) there is nothing to convert.
    	if(lastTemperatureUnit != unit && lastTemperature != -99) {
    		lastTemperatureUnit = unit;
    		// Switching back to the fetched unit restores the saved value exactly instead of
    		// converting a converted value.
    		if(lastTemperatureUnit == savedLastTemperatureUnit) {
    			lastTemperature = savedLastTemperature;
    		} else {
	    		if(lastTemperatureUnit == WEATHER_UNIT_METRIC) {
	    			// Integer arithmetic truncates: a saved 50 gives (18*5)/9 = 10, and a saved 51
	    			// gives 95/9 = 10 as well.
	    			lastTemperature = ((savedLastTemperature - 32)*5)/9;
	    		} else {
	    			// A saved 10 gives (10*9)/5 + 32 = 50.
	    			lastTemperature = (savedLastTemperature*9)/5 + 32;
	    		}
    		}
    		
    		if(wlistener != null && lastTemperature != -99) {
    	    	wlistener.onWeatherUpdated(lastTemperature,lastTemperatureUnit ,lastIcon);
			}
    	}
    }
	public static int WEATHER_UNIT_METRIC = 1;
	public static int WEATHER_UNIT_IMPERIAL = 2;
}
