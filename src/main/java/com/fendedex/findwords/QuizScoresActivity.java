/*
 * Puts the player's nickname and stored best score into one text view, then starts a background
 * task that fetches the server's score list over HTTP. The task parses the reply with a pull
 * parser and numbers each entry. The text reaches the screen only in onPostExecute, on the main
 * thread, where a null result becomes a fixed not-loaded message. Leaving the screen cancels the
 * task in onPause.
 */
package com.fendedex.findwords;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Shows the player's own best score and the score list of the game server, which answers
 * <scores><score username="..." score="..."/>...</scores>, best first.
 */
public class QuizScoresActivity extends QuizActivity {

	SharedPreferences mGameSettings;
	ScoresTask scoresDownload;
	private TextView scoresText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView. The indeterminate-progress
		// feature is what lets onPreExecute show the spinner.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.scores);

		mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
		TextView myScoreText = (TextView) findViewById(R.id.TextView_MyScore);
		// With nothing stored, this shows an empty nickname and a score of 0.
		myScoreText.setText("Το σκορ μου (" + mGameSettings.getString(GAME_PREFERENCES_NICKNAME, "")
				+ ") : " + mGameSettings.getInt(GAME_PREFERENCES_SCORE, 0));
		scoresText = (TextView) findViewById(R.id.TextView_Scores);

		// An AsyncTask instance can run only once, so every onCreate builds a new one.
		scoresDownload = new ScoresTask();
		scoresDownload.execute();
	}

	@Override
	protected void onPause() {
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a download still
		// running when the screen pauses never writes to the text view.
		if (scoresDownload != null)
			scoresDownload.cancel(true);
		super.onPause();
	}

	private class ScoresTask extends AsyncTask<Object, String, String> {
		@Override
		protected void onPreExecute() {
			QuizScoresActivity.this.setProgressBarIndeterminateVisibility(true);
		}

		@Override
		protected void onPostExecute(String result) {
			QuizScoresActivity.this.setProgressBarIndeterminateVisibility(false);
			// Null means one of the caught failures in doInBackground. An empty but valid list
			// arrives as "" and leaves the view blank.
			if (result == null)
				scoresText.setText("Η λίστα με τα σκορ δεν φορτώθηκε");
			else
				scoresText.setText(result);
		}

		@Override
		protected String doInBackground(Object... params) {
			HttpGet request = new HttpGet(TRIVIA_SERVER_SCORES);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				HttpClient client = new DefaultHttpClient();
				// BasicResponseHandler throws HttpResponseException, a ClientProtocolException,
				// for status codes of 300 and above, so error replies end in the first catch.
				String responseBody = client.execute(request, responseHandler);

				XmlPullParser scores = XmlPullParserFactory.newInstance().newPullParser();
				scores.setInput(new StringReader(responseBody));
				StringBuffer list = new StringBuffer();
				int position = 0;
				int eventType = scores.getEventType();
				// Only start tags named score, in any letter case, add a line; every other event
				// is skipped. For example, two score elements give "1. ann : 10\n2. bob : 7\n". A
				// missing attribute comes back null and is printed as "null".
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG && scores.getName().equalsIgnoreCase("score")) {
						position++;
						list.append(position + ". " + scores.getAttributeValue(null, "username") + " : "
								+ scores.getAttributeValue(null, "score") + "\n");
					}
					eventType = scores.next();
				}
				return list.toString();
			} catch (ClientProtocolException ex) {
				Log.e(DEBUG_TAG, "Failed to get scores (protocol): ", ex);
			} catch (IOException ex) {
				Log.e(DEBUG_TAG, "Failed to get scores (io): ", ex);
			} catch (XmlPullParserException ex) {
				Log.e(DEBUG_TAG, "Failed to read scores: ", ex);
			}
			return null;
		}
	}
}
