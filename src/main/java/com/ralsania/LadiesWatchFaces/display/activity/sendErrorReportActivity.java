/*
 * Lets the user email a bug report with the app log attached. A click gathers pending error text,
 * writes the log and moves it to external storage. It then opens a mail composer holding the
 * user's message and the log file. When the activity resumes after a report was handed off, it
 * thanks the user and closes itself.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;
import com.ralsania.LadiesWatchFaces.framework.tools.ErrorReporter;

import java.io.File;

public class sendErrorReportActivity extends Activity implements android.view.View.OnClickListener {
	private dataManager mDataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_send_error_report);

		mDataManager = dataManager.getInstance();

		TextView t = (TextView) findViewById(R.id.title_txt);
		t.setTypeface(mDataManager.textFontRegular);
		t = (TextView) findViewById(R.id.ti_error_report);
		t.setTypeface(mDataManager.textFontRegular);

		EditText et = (EditText) findViewById(R.id.et_message);
		et.setText("You can leave additional message. A debug file will be attached.");

		Button b = (Button) findViewById(R.id.bt_send_report);
		b.setOnClickListener(this);
		reportSent = false;

	}

	/**
	 * Set only after the mail intent starts; onResume uses it to tell a return from the mail app
	 * apart from the first display.
	 */
	private boolean reportSent = false;

	@Override
	protected void onResume() {

		super.onResume();

		if (reportSent) {
			mDataManager.alert(-1, "THANK YOU !!", this);
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		// When no error text is pending, the error reporter is asked to check for errors first so
		// the traced content may be filled. The content is cleared once the log has been moved, so
		// it is not traced again in a later report.
		if (mDataManager.errorContentToSend == null || mDataManager.errorContentToSend.equals("")) {
			ErrorReporter.getInstance().checkErrors(this);
		}

		logManager.getInstance().trace("ERROR REPORTER", mDataManager.errorContentToSend);

		logManager.getInstance().writeLog();
		String filename = logManager.getInstance().moveLogFileOnSDCARD();
		mDataManager.errorContentToSend = "";

		// send mail
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@studio.example" });

		intent.putExtra(Intent.EXTRA_SUBJECT, dataManager.appName + " BUG report");
		EditText et = (EditText) findViewById(R.id.et_message);
		intent.putExtra(Intent.EXTRA_TEXT, et.getText());
		File f = new File(filename);
		// If the moved log file is missing or unreadable, only a toast appears and no mail is
		// started. reportSent then stays false and the screen stays open.
		if (f.exists() == false || f.canRead() == false) {
			// error
			Toast.makeText(this, "Attachment Error", Toast.LENGTH_SHORT).show();
		} else {
			Uri u = Uri.fromFile(f);
			intent.putExtra(Intent.EXTRA_STREAM, u);

			startActivity(intent);
			reportSent = true;
		}
	}

}
