/*
 * Hosts the main tabbed pager and runs startup work around it. onCreate loads fonts and starts
 * billing setup through the shared data manager, then registers this activity with the page
 * manager. It also wires the pager to its tab adapter and a sliding tab strip, and reports every
 * page selection to the page manager. Each resume may launch the intro once and counts visits to
 * decide on a popup. It also schedules a delayed task that sends an activation stat, checks for
 * errors and may show an update notice; pausing cancels that task.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.display.adapters.HomeTabAdapter;
import com.ralsania.LadiesWatchFaces.display.widgets.SlidingTabLayout;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.tools.ErrorReporter;

public class mainActivity extends FragmentActivity {
	private String TAG = "mainActivity";
	public ViewPager viewPager; // the ViewPager
	private dataManager mDataManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logManager.getInstance().trace(TAG, "onCreate");

		if (mDataManager == null) {
			mDataManager = dataManager.getInstance();
		}

		this.mDataManager.loadFonts();

		this.mDataManager.initBillingManager();
		this.mDataManager.startBillingSetup();

		setContentView(R.layout.activity_main);


		PageManager pm = PageManager.getInstance();
		// Stores this activity on the page manager singleton so code holding the manager can reach
		// it.
		pm.mMainActivity = this;

		this.viewPager = (ViewPager) findViewById(R.id.pager);
		HomeTabAdapter mAdapter = new HomeTabAdapter(getSupportFragmentManager(), viewPager);
		viewPager.setAdapter(mAdapter);
		SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
		mSlidingTabLayout.setViewPager(viewPager);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageSelected(int position) {
				HomeTabAdapter adapt = (HomeTabAdapter) viewPager.getAdapter();
				// On each selection the page manager is told which fragment and which fragment id
				// sit at that position, using the adapter's own lookups.
				PageManager.getInstance().fragmentUpdatedByViewPager(adapt.getItem(position), adapt.getFragmentId(position));
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void onResume() {
		super.onResume();
		// The intro starts only while welcomeDone is unset or false. The flag is written right
		// after the intro starts, so later resumes skip it.
		if(PreferenceManager.getInstance().getBooleanPreference("welcomeDone", false)==false){
			startActivity(new Intent(mainActivity.this, IntroActivity.class));
	
			PreferenceManager.getInstance().setBooleanPreference("welcomeDone", true);
		}
		// The value read here is the count before this resume's increment. Starting from 0, the
		// popup therefore appears on the resume that reads 50, which is the fifty-first counted
		// resume.
		int countWcw = PreferenceManager.getInstance().getIntPreference("wcw", 0);
		PreferenceManager.getInstance().setIntPreference("wcw", countWcw + 1);
		if (countWcw == 50) {
			showWCWPopup();
		}

		// Removing any pending run before posting keeps at most one check queued, even if onResume
		// runs again within the 400 ms.
		mHandlerCheck.removeCallbacks(mTaskCheck);
		mHandlerCheck.postDelayed(mTaskCheck, 400);
	}

	public void showWCWPopup() {
		// The no button only closes the dialog; the yes button closes it and opens wcwActivity.
		// Any Error or Exception raised while building or showing the dialog is caught and
		// dropped, so the popup simply does not appear.
		try {
			final Dialog dialog = new Dialog(mainActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.wcw_popup);
			Button dialogButton = (Button) dialog.findViewById(R.id.no);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialogButton = (Button) dialog.findViewById(R.id.yes);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					startActivity(new Intent(mainActivity.this, wcwActivity.class));
				}
			});
			dialog.show();
		} catch (Error | Exception e) {

		}
	}

	public void showUpdatePopup() {
		try {
			boolean packageUpdated = PreferenceManager.getInstance().getBooleanPreference("packageUpdated", false);
			logManager.getInstance().trace("MainActivity", "UPDATE COUNT : " + packageUpdated);
			if (packageUpdated) {
				// The flag is cleared before the dialog is built, so each time packageUpdated is
				// set it yields at most one popup.
				PreferenceManager.getInstance().setBooleanPreference("packageUpdated", false);
				final Dialog dialog = new Dialog(mainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.update_popup);
				Button dialogButton = (Button) dialog.findViewById(R.id.close);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		} catch (Error | Exception e) {

		}
	}

	// Handler running the delayed startup checks
	private Handler mHandlerCheck = new Handler();
	/**
	 * Runs on the main thread 400 ms after a resume. It sends the activation stat, then lets the
	 * error reporter check and message, then offers the update popup.
	 */
	private Runnable mTaskCheck = new Runnable() {
		public void run() {

			mainActivity.this.mDataManager.sendActivationStat(mainActivity.this);

			ErrorReporter.getInstance().CheckErrorAndSendMessage(mainActivity.this);

			showUpdatePopup();

		}
	};

	@Override
	public void onPause() {
		super.onPause();

		// Cancelling here stops the delayed checks from running when the activity is paused before
		// the 400 ms have passed.
		mHandlerCheck.removeCallbacks(mTaskCheck);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logManager.getInstance().trace(TAG, "onKeyDown " + event.getAction() + "    " + event.isLongPress() + " Key pressed = " + keyCode);
		boolean returnVal = true;
		// Through short-circuit evaluation, back always goes to the default handling without
		// asking the page manager. Any other key is offered to the page manager first. It reaches
		// the default handling only when the page manager returns false; otherwise it is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK || PageManager.getInstance().onKeyDown(keyCode, event) == false)
			returnVal = super.onKeyDown(keyCode, event);
		return returnVal;
	}

}
