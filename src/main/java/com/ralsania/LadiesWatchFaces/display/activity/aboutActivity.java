/*
 * Builds the about screen text from a string resource. It puts the app version in place of a
 * placeholder and turns bracket tags into HTML, then shows the result with tappable links.
 */
package com.ralsania.LadiesWatchFaces.display.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class aboutActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		
		String str = getString(R.string.about_screen);
		dataManager mDataManager = dataManager.getInstance();
		if (dataManager.getInstance() != null) {
			str = str.replace("_version_", dataManager.version);
		}
		while (str.indexOf("[link]") != -1) {
			int beg = str.indexOf("[link]"), end = str.indexOf("[/link]");
			if (beg == -1 || end == -1)
				break;
			String link = str.substring(beg + 6, end);
			str = str.substring(0, beg) + "<a href=\"http://" + link + "\">" + link + "</a>"
					+ str.substring(end + 7);
		}
		str = str.replace("[br]", "<br>");
		str = str.replace("[b]", "<b>");
		str = str.replace("[/b]", "</b>");

		
		
		TextView tv = (TextView) findViewById(R.id.about_txt);
		tv.setTypeface(mDataManager.textFontLight);
		tv.setText(Html.fromHtml(str));
		// LinkMovementMethod is what makes the anchors produced by Html.fromHtml respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView tv2 = (TextView) findViewById(R.id.title_txt);
		tv2.setTypeface(mDataManager.textFontThin);
	}
}
