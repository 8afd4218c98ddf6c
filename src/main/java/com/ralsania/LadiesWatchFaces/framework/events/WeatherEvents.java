package com.ralsania.LadiesWatchFaces.framework.events;

/**
 * Callback carrying a temperature, its unit and the weather condition code.
 */
public interface WeatherEvents {

    public void onWeatherUpdated(int temperature, int weatherUnit, int conditionCode);
}
