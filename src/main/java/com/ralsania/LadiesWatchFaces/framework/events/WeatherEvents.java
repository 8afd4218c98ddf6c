package com.ralsania.LadiesWatchFaces.framework.events;

/**
 * Callback carrying a temperature and resource ids for the weather icon and background.
 */
public interface WeatherEvents {

    public void onWeatherUpdated(int temperature, int icon_weather, int icon_background);
}
