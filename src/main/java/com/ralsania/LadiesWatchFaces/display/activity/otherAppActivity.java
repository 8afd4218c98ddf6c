/*
 * Shows another app of the studio with a button to its store page. Each subclass passes the name
 * resource and package through the protected constructor, and Android creates the subclass through
 * its public no-argument constructor. onCreate takes its fonts from dataManager, so the fonts must
 * already be loaded there. A tap builds a market link from the package name and adds a fixed
 * referrer parameter.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

/**
 * One screen about another app of the studio, with a button that opens its store page.
 */
public class otherAppActivity extends Activity implements View.OnClickListener {
	private int mNameId;
	private String mPackageName;

	protected otherAppActivity(int nameId, String packageName) {
		mNameId = nameId;
		mPackageName = packageName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_other_app);

		dataManager mDataManager = dataManager.getInstance();
		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText(mNameId);
		title.setTypeface(mDataManager.textFontThin);

		Button button = (Button) findViewById(R.id.open_store);
		button.setTypeface(mDataManager.textFontLight);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"market://details?id=" + mPackageName + "&referrer=utm_source%3DSAMPLESRC%26utm_medium%3Dapp"));
		// NO_HISTORY keeps the store screen off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivity(intent);
	}
}
