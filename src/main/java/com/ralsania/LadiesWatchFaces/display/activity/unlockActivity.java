/*
 * On a tap, reads the typed code and makes sure a customer id exists. A background thread then
 * builds the check address from the stored setting or the built-in default, adds the code and the
 * id URL-encoded, and fetches it. The answer, or a stock message when nothing came back, is logged
 * and then shown in a dialog posted back to the UI thread, since dialogs need the main thread.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.tools.htmlTools;

import java.net.URLEncoder;

/**
 * Sends an unlock code, with the customer id, to the licence check and shows its answer.
 */
public class unlockActivity extends Activity implements View.OnClickListener {
	private static String TAG = "unlockActivity";
	/** The setting that holds the licence check's address. */
	public static final String UNLOCK_API_URL_KEY = "unlock_api_url";
	private static final String UNLOCK_API_URL = "http://localhost:8089/unlock";

	private dataManager mDataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unlock);

		mDataManager = dataManager.getInstance();

		Button button = (Button) findViewById(R.id.bt_unlock);
		button.setTypeface(mDataManager.textFontLight);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id shorter than two characters counts as missing and is computed before the thread
		// starts, so the thread always reads a filled id.
		if ((mDataManager.id_customer == null) || (mDataManager.id_customer.length() < 2)) {
			mDataManager.computeCustomerId();
		}
		// The code is read here on the UI thread, because the worker thread must not touch views.
		final String code = ((EditText) findViewById(R.id.et_code)).getText().toString();
		new Thread() {
			public void run() {
				String answer = "";
				try {
					answer = htmlTools.loadHTMLFromNetwork(PreferenceManager.getInstance().getPreference(UNLOCK_API_URL_KEY, UNLOCK_API_URL)
							+ "?code=" + URLEncoder.encode(code, "UTF-8") + "&id=" + URLEncoder.encode(mDataManager.id_customer, "UTF-8"));
				} catch (java.io.UnsupportedEncodingException e) {
				}
				// When the fetch yields an empty answer, the user sees the unlock_no_answer text
				// instead of an empty dialog.
				final String message = answer.equals("") ? getString(R.string.unlock_no_answer) : answer;
				logManager.getInstance().trace(TAG, "licence check answered " + message);
				// Only the answer is shown: a refused code unlocks nothing
				runOnUiThread(new Runnable() {
					public void run() {
						mDataManager.alert(-1, message, unlockActivity.this);
					}
				});
			}
		}.start();
	}
}
