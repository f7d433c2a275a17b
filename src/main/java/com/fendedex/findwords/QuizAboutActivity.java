/*
 * Shows the about screen: a full-screen layout with no title bar whose text view is filled with
 * the raw about resource, read line by line as UTF-8.
 */
package com.fendedex.findwords;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class QuizAboutActivity extends QuizActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.about);
		
		try{
			TextView helpText = (TextView) findViewById(R.id.TextView_HelpText);
			String strFile = inputStreamToString();
			helpText.setText(strFile);
		}
		catch (Exception e) {
			// If the resource cannot be read, the failure is only logged and the text view keeps
			// its layout content.
			Log.e(DEBUG_TAG,"InputStreamToString failure", e);
		}
	}

	public String inputStreamToString() throws IOException {
		String strLine = "";
		StringBuffer sBuffer = new StringBuffer();
		BufferedReader bufferreader = new BufferedReader(new InputStreamReader(
				getResources().openRawResource(R.raw.about), "UTF-8"));

		while ((strLine = bufferreader.readLine()) != null) {
			// readLine strips each line terminator, so "a\r\nb" comes back as "a\nb\n", ending
			// with a newline.
			sBuffer.append(strLine + "\n");
		}
		bufferreader.close();
		return sBuffer.toString();
	}
}
