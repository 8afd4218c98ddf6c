package com.ralsania.LadiesWatchFaces.display.activity;

import com.ralsania.LadiesWatchFaces.R;

/**
 * The screen about the wfchd app.
 */
public class wfchdActivity extends otherAppActivity {
	/**
	 * Android creates this screen through this public no-argument constructor.
	 */
	public wfchdActivity() {
		super(R.string.app_wfchd, "fr.samplestudio.wear.watch.wfchd");
	}
}
