/*
 * Holds app-wide constants: the shared preferences file name, two integer message type codes, and
 * the path strings under which setting messages are received. Every field is static final with a
 * constant value, so Java inlines these values into the classes that use them.
 */
package com.ralsania.LadiesWatchFaces.framework;

public class Constants {
	/**
	 * Name of the shared preferences
	 */
	public static final String PREFS = "com.ralsania.LadiesWatchFaces.prefs";
	
	/**
	 * Message types.
	 */
    public static final int MESSAGE_TYPE_INT = 0;
	public static final int MESSAGE_TYPE_STRING = 1;

	/**
	 * Paths of the received messages.
	 */
    public static final String BIG_CARDS_RECEIVED_PATH = "/bigCards";
    /**
     * The spelling is mixed, with underscores in date_format and time_format and camel case
     * elsewhere, so copy each string exactly rather than by pattern.
     */
    public static final String DATE_FORMAT_RECEIVED_PATH = "/date_format";
    public static final String DIMMED_BACKGROUND_RECEIVED_PATH = "/dimmedBackground";
    public static final String SMOOTH_SECONDS_RECEIVED_PATH = "/smoothSeconds";    
    public static final String TIME_FORMAT_RECEIVED_PATH = "/time_format";
    public static final String TOAST_DISCONNECTION_RECEIVED_PATH = "/toastDisconnection";
    public static final String USE_DIMMED_MODE_RECEIVED_PATH = "/useDimmedMode";
    public static final String USE_INTERACIVE_RECEIVED_PATH = "/interactive";
    public static final String WAKEDURATION_RECEIVED_PATH = "/wakeDuration";
    public static final String WEATHER_RECEIVED_PATH = "/weather";
    public static final String THEME_RECEIVED_PATH = "/theme";
    public static final String TIMEZONE_RECEIVED_PATH = "/timeZone";


}
