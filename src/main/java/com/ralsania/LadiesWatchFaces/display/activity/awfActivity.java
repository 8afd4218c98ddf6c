package com.ralsania.LadiesWatchFaces.display.activity;

import com.ralsania.LadiesWatchFaces.R;

/**
 * The screen about the awf app.
 */
public class awfActivity extends otherAppActivity {
	/**
	 * Android creates this screen through this public no-argument constructor.
	 */
	public awfActivity() {
		super(R.string.app_awf, "fr.samplestudio.wear.watch.awf");
	}
}
