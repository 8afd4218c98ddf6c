package com.ralsania.LadiesWatchFaces.framework.weather;

import android.location.Location;

import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.tools.htmlTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the weather API for the weather at a place. Call it off the main thread.
 */
public class RemoteAPIFetch {

    private static String TAG = "RemoteAPIFetch";
    /** The setting that holds the weather API's address. */
    public static final String WEATHER_API_URL_KEY = "weather_api_url";
    private static final String WEATHER_API_URL = "http://localhost:8089/weather";

    /**
     * @return the API's answer, or null when nothing usable came back
     */
    public static JSONObject getJSON(Location location, int unit) {
        // A stored weather_api_url wins over the default, for example giving
        // "...?lat=48.85&lon=2.35&units=metric".
        String url = PreferenceManager.getInstance().getPreference(WEATHER_API_URL_KEY, WEATHER_API_URL)
                + "?lat=" + location.getLatitude() + "&lon=" + location.getLongitude()
                + "&units=" + (unit == WeatherFetch.WEATHER_UNIT_METRIC ? "metric" : "imperial");
        String answer = htmlTools.loadHTMLFromNetwork(url);
        try {
            // An empty or non-JSON answer throws JSONException here and gives null.
            return new JSONObject(answer);
        } catch (JSONException e) {
            logManager.getInstance().trace(TAG, "no weather from " + url);
            return null;
        }
    }
}
