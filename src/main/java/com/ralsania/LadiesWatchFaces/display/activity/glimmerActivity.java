package com.ralsania.LadiesWatchFaces.display.activity;

import com.ralsania.LadiesWatchFaces.R;

/**
 * The screen about the glimmer app.
 */
public class glimmerActivity extends otherAppActivity {
	/**
	 * Android creates this screen through this public no-argument constructor.
	 */
	public glimmerActivity() {
		super(R.string.app_glimmer, "fr.samplestudio.wear.watch.glimmer");
	}
}
