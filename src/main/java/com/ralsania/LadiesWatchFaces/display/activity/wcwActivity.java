package com.ralsania.LadiesWatchFaces.display.activity;

import com.ralsania.LadiesWatchFaces.R;

/**
 * The screen about the wcw app.
 */
public class wcwActivity extends otherAppActivity {
	/**
	 * Android creates this screen through this public no-argument constructor.
	 */
	public wcwActivity() {
		super(R.string.app_wcw, "fr.samplestudio.wear.watch.wcw");
	}
}
