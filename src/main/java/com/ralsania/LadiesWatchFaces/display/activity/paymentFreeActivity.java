/*
 * Offers two ways to unlock without paying. The rating button asks the data manager to rate the
 * app. The email button opens a mail composer prefilled with a request for an unlock code, using
 * the data manager's app name in both subject and body.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class paymentFreeActivity extends Activity implements View.OnClickListener {
	private static String TAG = "paymentRatingActivity";
	private dataManager mDataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payment_free);

		mDataManager = dataManager.getInstance();

		Button bt = (Button) findViewById(R.id.rating_bt);
		bt.setOnClickListener(this);
		bt = (Button) findViewById(R.id.email_bt);
		bt.setOnClickListener(this);
		TextView txt = (TextView) findViewById(R.id.tv_rating1);
		txt.setTypeface(mDataManager.textFontLight);
		txt = (TextView) findViewById(R.id.tv_rating2);
		txt.setTypeface(mDataManager.textFontLight);

	}

	private void sendEmail() {
		// ACTION_SEND with the message/rfc822 type targets apps that handle email messages. The
		// recipient, subject and body are preset, and the user still sends the mail from the
		// chosen app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@studio.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, dataManager.appName + " for free");

		intent.putExtra(Intent.EXTRA_TEXT, "Hello,\n" + "Could I get " + dataManager.appName + " for free with an unlock code ?\n" + "I rated the app already !" + "\nRegards,\n" + "A friend");
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rating_bt:
			mDataManager.rateTheApp(this);
			break;
		case R.id.email_bt:
			sendEmail();
			break;

		default:
			break;
		}
	}

}
