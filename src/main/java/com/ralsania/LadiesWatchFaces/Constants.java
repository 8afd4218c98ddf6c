/*
 * Holds the shared keys that connect parts of the watch face: broadcast action names for in-app
 * change notices, slash-prefixed paths for incoming wearable data, two message type codes, and
 * preference keys plus a preference name. Receivers subscribes to the eight action names, so a
 * sender reaches its callback only when both sides use the same constant.
 */
package com.ralsania.LadiesWatchFaces;

public class Constants {
    // UI events (broadcasts)
    public static final String THEME_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.theme.changed";
    public static final String FORMAT_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.format.changed";
    public static final String TIMEZONE_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.timeZone.changed";
    public static final String DIMMED_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.dimmed.changed";
    public static final String WEATHER_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.weather.changed";
    public static final String WEARABLE_DISCONNECTED_ACTION = "com.ralsania.LadiesWatchFaces.action.wearable.disconnected";
    public static final String SMOOTH_SECONDS_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.smoothseconds.changed";
    public static final String BIG_CARDS_RECIEVED_ACTION = "com.ralsania.LadiesWatchFaces.action.bigcards.changed";

    /**
     * Paths start with a slash. Most matching preference keys further down reuse the same word
     * without it, for example "/theme" and "theme".
     */
    public static final String DATE_FORMAT_RECEIVED_PATH = "/date_format";
    public static final String TIME_FORMAT_RECEIVED_PATH = "/time_format";
    public static final String WEATHER_RECEIVED_PATH = "/weather";
    public static final String BIG_CARDS_RECEIVED_PATH = "/bigCards";
    public static final String SMOOTH_SECONDS_RECEIVED_PATH = "/smoothSeconds";
    public static final String THEME_RECEIVED_PATH = "/theme";
    public static final String DIMMED_BACKGROUND_RECEIVED_PATH = "/dimmedBackground";
    public static final String USE_DIMMED_MODE_RECEIVED_PATH = "/useDimmedMode";
    public static final String WAKEDURATION_RECEIVED_PATH = "/wakeDuration";
    public static final String TOAST_DISCONNECTION_RECEIVED_PATH = "/toastDisconnection";
    public static final String TIMEZONE_RECEIVED_PATH = "/timeZone";
    public static final String USE_INTERACIVE_RECEIVED_PATH = "/interactive";
    //wearable message types
    public static final int MESSAGE_TYPE_INT = 0;
    public static final int MESSAGE_TYPE_STRING = 1;
    // Wearable data constants
    public static final String PREFS_WEATHER_KEY = "weather";
    public static final String PREFS_TIMEZONE_KEY = "timeZone";
    public static final String PREFS_DATE_FORMAT_KEY = "dateFormat";
    public static final String PREFS_TIME_FORMAT_KEY = "timeFormat";

    //preference keys
    public static final String PREFS_BIG_CARDS_KEY = "bigCards";
    public static final String PREFS_SMOOTH_SECONDS_KEY = "smoothSeconds";
    public static final String PREFS_THEME_KEY = "theme";
    public static final String PREFS_DIMMED_BACKGROUND_KEY = "dimmedBackground";
    /**
     * The stored key is "toastDisconnection2", not the path word "toastDisconnection". This key
     * therefore cannot be rebuilt from its path by dropping the slash.
     */
    public static final String PREFS_TOAST_DISCONNECTION_KEY = "toastDisconnection2";
    public static final String PREFS_WAKE_DURATION_KEY = "wakeDuration";
    public static final String PREFS_USE_DIMMED_MODE_KEY = "useDimmedMode";
    public static final String PREFS_USE_INTERACIVE_KEY = "interactive";

    public static final String PREFS = "com.ralsania.LadiesWatchFaces.wear.prefs";

}
