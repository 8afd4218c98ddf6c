package com.ralsania.LadiesWatchFaces.display.activity;

import com.ralsania.LadiesWatchFaces.R;

/**
 * The screen about the wfc2016 app.
 */
public class wfc2016Activity extends otherAppActivity {
	/**
	 * Android creates this screen through this public no-argument constructor.
	 */
	public wfc2016Activity() {
		super(R.string.app_wfc2016, "fr.samplestudio.wear.watch.wfc2016");
	}
}
