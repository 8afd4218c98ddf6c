package com.ralsania.LadiesWatchFaces.framework.managers;

import android.content.Context;
import android.content.SharedPreferences;

/****
 * Sets and gets on the preference store
 */

public class PreferenceManager {
	// Debugging
    private static String TAG = "PreferenceManager";
    
	// The singleton instance
	private static PreferenceManager mInstanceOfPreferenceManager = null;
	
    // We need a reference on the application context to set and get preferences
    private Context mApplicationContext;
    // this is the preference object on which we set/get preferences. All accessible in singleton way through this PreferenceManager
    private SharedPreferences settings;
    // The name of the application
    private String app_name = "watchFaceCenter";
	
	
    /**
     * The SharedPreferences object is loaded lazily on first use, not here.
     */
    public PreferenceManager (Context applicationContext) {
        // internal application context to read out/write into preferences
        mApplicationContext = applicationContext;
    }
    
    /**
     * The first context passed wins. getInstance() returns null until this has run, and every
     * accessor then dereferences it.
     */
    public static PreferenceManager newInstance(Context applicationContext) {
    	if (mInstanceOfPreferenceManager == null)
    		mInstanceOfPreferenceManager = new PreferenceManager(applicationContext);
    	return mInstanceOfPreferenceManager;
    }
    
    public static PreferenceManager getInstance() {
    	return mInstanceOfPreferenceManager;
    }

    /*****************************************************************************
     *  DEAL WITH STRING DATAS
     ****************************************************************************/
	public void setPreference(String name, String value) {    	
    	// Only the string setter checks for a missing context; the other accessors would throw on
    	// a null context.
    	if (mApplicationContext != null) {
	    	if (settings == null)
	    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
	    	SharedPreferences.Editor edit = settings.edit();
	    	edit.putString(name, value);
	    	// commit() writes synchronously, so every set blocks the calling thread until the disk
	    	// write finishes.
	    	edit.commit();
    	}
    }
	
    /**
     * Get a preference as String
     * @param name The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The value of the preference if it exists or defaultValue
     */
    public String getPreference(String name, String defaultValue) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	return settings.getString(name, defaultValue);
    }
    
    /*****************************************************************************
     *  DEAL WITH INT DATAS
     ****************************************************************************/
	public void setIntPreference(String name, int value) {    	
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = settings.edit();
    	edit.putInt(name, value);
    	edit.commit();
    }
	
    /**
     * Get a preference as int
     * @param name The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The value of the preference if it exists or defaultValue
     */
    public int getIntPreference(String name, int defaultValue) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	return settings.getInt(name, defaultValue);
    }
    
    /*****************************************************************************
     *  DEAL WITH LONG DATAS
     ****************************************************************************/
	public void setLongPreference(String name, long value) {    	
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = settings.edit();
    	edit.putLong(name, value);
    	edit.commit();
    }
	
    /**
     * Get a preference as long
     * @param name The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The value of the preference if it exists or defaultValue
     */
    public long getLongPreference(String name, long defaultValue) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
        return settings.getLong(name, defaultValue);
    }
    
    /*****************************************************************************
     *  DEAL WITH FLOAT DATAS
     ****************************************************************************/
	public void setFloatPreference(String name, float value) {    	
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = settings.edit();
    	edit.putFloat(name, value);
    	edit.commit();
    }
	
    /**
     * Get a preference as float
     * @param name The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The value of the preference if it exists or defaultValue
     */
    public float getFloatPreference(String name, float defaultValue) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
        return settings.getFloat(name, defaultValue);
    }
    
    /*****************************************************************************
     *  DEAL WITH BOOLEANS
     ****************************************************************************/
	public void setBooleanPreference(String name, Boolean value) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = settings.edit();
    	edit.putBoolean(name, value);
    	edit.commit();
    }
    
    /**
     * A stored null Boolean cannot be passed to putBoolean, and a null default cannot be unboxed.
     */
    public Boolean getBooleanPreference(String name, Boolean value) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	return settings.getBoolean(name, value);
    }
    
    /*****************************************************************************
     *  DEAL WITH INTEGER TABLES
     ****************************************************************************/
	public void setIntTabPreference(String name, int[] value) {    	
    	// Stored as "a;b;c;" with a trailing separator, e.g. {1,2} becomes "1;2;". An empty array
    	// stores "".
    	String val = "";
    	for (int n=0; n<value.length; n++) {
    		val +=  value[n] + ";";
    	}
		
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = settings.edit();
    	edit.putString(name, val);
    	edit.commit();
    }
	
    public int[] getIntTabPreference(String name, int[] defaultValue) {
    	if (settings == null)
    		settings = mApplicationContext.getSharedPreferences(app_name, Context.MODE_PRIVATE);
    	// split drops the trailing empty entry, so "1;2;" gives two values. A missing key falls
    	// back to the array's toString(), which does not parse as an int, so the catch below
    	// returns a copy of defaultValue.
    	String[] tab = settings.getString(name, defaultValue.toString()).split(";");
    	// An empty array is stored as "", which split gives back as one empty entry.
    	if (tab.length == 1 && tab[0].isEmpty()) tab = new String[0];
    	int[] tabint = new int[tab.length];
    	for (int n=0; n<tab.length; n++) {
    		tabint[n] = 0;
    		try {
    			tabint[n] = Integer.parseInt(tab[n]);
    		} catch(Exception e) {
            	logManager.getInstance().trace(TAG, "getIntTabPreference " + e.getMessage());
            	// On any bad element the whole result becomes a copy of the default, not a partial
            	// array.
            	tabint = defaultValue.clone();
    			break;
    		} catch(Error e) {
            	logManager.getInstance().trace(TAG, "getIntTabPreference " + e.getMessage());
            	tabint = defaultValue.clone();
    			break;
    		}
    	}
    	
        return tabint;
    }
	
	
}
