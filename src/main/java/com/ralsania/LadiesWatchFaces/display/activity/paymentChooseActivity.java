/*
 * Shows a choice of purchase options and starts the chosen in-app purchase through the shared data
 * manager. onCreate applies the light font to each label and makes each option row clickable. It
 * also decides whether the rating row is offered, collapses the coffee row and starts a typewriter
 * animation of an intro string. A click maps each option row to a fixed payment index or opens the
 * free-unlock screen. Activity results are handed to the data manager's billing helper first.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

public class paymentChooseActivity extends Activity implements View.OnClickListener {
	private static String TAG = "paymentChooseActivity";
	private dataManager mDataManager;
	private TextView txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payment_choose);

		mDataManager = dataManager.getInstance();

		txt = (TextView) findViewById(R.id.tv_cofe);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_pie);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_gas);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_salad);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_beer);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_cinema);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_restaurant);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_text);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_desc);
		txt.setTypeface(mDataManager.textFontLight);

		// All option rows share this activity as their listener; onClick tells them apart by view
		// id.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_cofe);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_pie);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_gas);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_salad);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_beer);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_cinema);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_restaurant);
		ll.setOnClickListener(this);

		textToDisplay = getString(R.string.pay_intro_choose);

		// The rating row is offered only when the unlockForRatingPossible preference is true and
		// the app is not already paid. Otherwise its layout params are shrunk to height 0 and
		// width 1, and it gets no click listener.
		if (PreferenceManager.getInstance().getBooleanPreference("unlockForRatingPossible", false) == true && !mDataManager.isPaidApplication) {
			txt = (TextView) findViewById(R.id.tv_rating);
			txt.setTypeface(mDataManager.textFontLight);
			ll = (LinearLayout) findViewById(R.id.ll_rating);
			ll.setOnClickListener(this);
		} else {
			ll = (LinearLayout) findViewById(R.id.ll_rating);
			ViewGroup.LayoutParams params = ll.getLayoutParams();
			params.height = 0;
			params.width = 1;
		}
		// The coffee row is shrunk the same way in every case, though it keeps the click listener
		// set above.
		ll = (LinearLayout) findViewById(R.id.ll_cofe);
		ViewGroup.LayoutParams params = ll.getLayoutParams();
		params.height = 0;
		params.width = 1;

		// typewriter effect
		txt = (TextView) findViewById(R.id.tv_text);
		txt.setTypeface(mDataManager.textFontLight);
		// START THE typewriter
		mHandlerUpdate1.removeCallbacks(mTaskUpdate1);
		// The first step runs 200 ms after creation; removing before posting keeps a single step
		// pending.
		mHandlerUpdate1.postDelayed(mTaskUpdate1, 200);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the pending step keeps the animation from updating the view while the activity
		// is paused.
		mHandlerUpdate1.removeCallbacks(mTaskUpdate1);
	}

	@Override
	public void onClick(View v) {
		// Rows map to payTheApp indices as follows: coffee 0, pie 1, gas 2, salad 3, beer 4,
		// cinema 5, restaurant 6. The rating row opens paymentFreeActivity instead of paying.
		switch (v.getId()) {
		case R.id.ll_rating:
			logManager.getInstance().trace(TAG, "rating !");
			startActivity(new Intent(paymentChooseActivity.this, paymentFreeActivity.class));
			break;
		case R.id.ll_cofe:
			logManager.getInstance().trace(TAG, "cofe !");
			mDataManager.payTheApp(0, this);
			break;
		case R.id.ll_pie:
			logManager.getInstance().trace(TAG, "pie !");
			mDataManager.payTheApp(1, this);
			break;
		case R.id.ll_gas:
			logManager.getInstance().trace(TAG, "gas !");
			mDataManager.payTheApp(2, this);
			break;
		case R.id.ll_salad:
			logManager.getInstance().trace(TAG, "salad !");
			mDataManager.payTheApp(3, this);
			break;
		case R.id.ll_beer:
			logManager.getInstance().trace(TAG, "beer !");
			mDataManager.payTheApp(4, this);
			break;
		case R.id.ll_cinema:
			logManager.getInstance().trace(TAG, "cinema !");
			mDataManager.payTheApp(5, this);
			break;
		case R.id.ll_restaurant:
			logManager.getInstance().trace(TAG, "restaurant !");
			mDataManager.payTheApp(6, this);
			break;

		default:
			break;
		}
	}

	// This is purely for "typewriter effect"
	private String textToDisplay = "";
	/**
	 * textDisplayed is the prefix of textToDisplay shown so far; its length is the animation's
	 * progress.
	 */
	private String textDisplayed = "";

	private Handler mHandlerUpdate1 = new Handler();
	/**
	 * Each step shows two more characters, or only the last one when just one remains, and reposts
	 * itself after 50 ms. For a 5-character text the shown lengths are 2, 4, then 5. The next run
	 * then finds nothing left and stops without reposting.
	 */
	private Runnable mTaskUpdate1 = new Runnable() {
		public void run() {
			int ltd = textDisplayed.length();
			if (ltd < textToDisplay.length()) {
				if (ltd + 1 < textToDisplay.length())
					textDisplayed = textToDisplay.substring(0, ltd + 2);
				else
					textDisplayed = textToDisplay.substring(0, ltd + 1);
				txt.setText(textDisplayed);

				mHandlerUpdate1.removeCallbacks(mTaskUpdate1);
				mHandlerUpdate1.postDelayed(mTaskUpdate1, 50);

			}
		}
	};

	/**
	 * The billing helper sees each result first; only results it reports as not handled go on to
	 * the default implementation.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logManager.getInstance().trace(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!mDataManager.mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			logManager.getInstance().trace(TAG, "onActivityResult handled by IABUtil.");
		}
	}
}
