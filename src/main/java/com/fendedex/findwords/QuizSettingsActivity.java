/*
 * Lets the player set a nickname and toggle music, both stored in the GamePrefs preferences, and
 * sends the nickname, score and a player id to the quiz server. Send commits the nickname, then
 * starts an AsyncTask whose background step reads id, nickname and score back from the preferences
 * and issues one HTTP GET. The task is kept in a field so that no second upload starts while one
 * runs, and so that onPause can cancel it. The spinner shows from onPreExecute to onPostExecute.
 */
package com.fendedex.findwords;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class QuizSettingsActivity extends QuizActivity {

	static final int DATE_DIALOG_ID = 0;
	static final int PASSWORD_DIALOG_ID = 1;
	static final int PLACE_DIALOG_ID = 2;
	static final int FRIEND_EMAIL_DIALOG_ID = 3;
	static final int TAKE_AVATAR_CAMERA_REQUEST = 1;
	static final int TAKE_AVATAR_GALLERY_REQUEST = 2;

	SharedPreferences mGameSettings;
	EditText nicknameText;
	private String strNickname;
	/**
	 * Holds the nickname saved when the screen opened, or "" if there was none; the upload
	 * compares it with the saved one to decide whether to ask for a rename.
	 */
	private String firstNickname="";
	AccountTask accountUpload;
	private CheckBox musicBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setProgressBarIndeterminateVisibility(false);
		
		setContentView(R.layout.settings);

		//Get settings
		mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
		
		//Initialize the components that are relevant for the nickname input
		initNicknameEntry();

		//Initialize send button
		initSend();
		
		// Initialize music checkbox
		String selected=mGameSettings.getString(GAME_PREFERENCES_MUSIC, "true");
		musicBox = (CheckBox)findViewById(R.id.music);
		// Music is stored as a string and defaults to "true", so with no saved value the box
		// starts checked.
		if(selected.equalsIgnoreCase("true")){
			musicBox.setSelected(true);
			musicBox.setChecked(true);	
		}
		else{
			musicBox.setSelected(false);	
		}
		// The listener is attached after the initial setChecked, so restoring the saved state does
		// not trigger a write. Each later toggle commits "true" or "false" synchronously.
		musicBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				SharedPreferences.Editor spe;
	            if (isChecked==true){
	            	spe = mGameSettings.edit();
					spe.putString(GAME_PREFERENCES_MUSIC,"true");
					spe.commit();
	            }
	            else{
	            	spe = mGameSettings.edit();
					spe.putString(GAME_PREFERENCES_MUSIC,"false");
					spe.commit();
	            }
			}
			});
	}

	@Override
	protected void onPause() {
		// cancel(true) may interrupt the running request, and a cancelled AsyncTask does not
		// receive onPostExecute.
		if (accountUpload != null)
			accountUpload.cancel(true);
		super.onPause();
	}

	/**
	 * Use network data to update the player account.
	 */
	private void updateServerData() {
		// A new task starts only when none exists or the last one finished or was cancelled.
		// Otherwise the press only logs a warning, though the nickname has already been committed.
		if (accountUpload != null
				&& accountUpload.getStatus() != AsyncTask.Status.FINISHED
				&& !accountUpload.isCancelled()) {
			Log.w(DEBUG_TAG, "Warning: update task already going");
		} else {
			accountUpload = new AccountTask();
			accountUpload.execute();
		}
	}
	
	private class AccountTask extends AsyncTask<Object, String, Boolean> {
		@Override
		protected void onPostExecute(Boolean result) {
			QuizSettingsActivity.this.setProgressBarIndeterminateVisibility(false);
		}

		@Override
		protected void onPreExecute() {
			QuizSettingsActivity.this.setProgressBarIndeterminateVisibility(true);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			Boolean succeeded = false;

			// Check local preferences for player id
			Long playerId = mGameSettings.getLong(GAME_PREFERENCES_PLAYER_ID, -1);
			String nickname = mGameSettings.getString(GAME_PREFERENCES_NICKNAME, "");
			// A score of -1 is sent when none has been stored.
			Integer score = mGameSettings.getInt(GAME_PREFERENCES_SCORE, -1);

			// Setup http request to update the player account
			Vector<NameValuePair> vars = new Vector<NameValuePair>();
			// With no stored id, the device id is parsed as a long, which drops leading zeros
			// ("0042" becomes "42"). A null, non-numeric or denied id throws and falls back to the
			// random value, whose mask clears the sign bit, so -5 becomes 9223372036854775803 and
			// never -1.
			if (playerId == -1){
				TelephonyManager telManager=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String uniqueId;
				try {
					uniqueId=String.valueOf(Long.valueOf(telManager.getDeviceId()));
				} catch (RuntimeException e) {
					// No numeric device id (none, one with letters, or unreadable): a random number stands in
					uniqueId=String.valueOf(new Random().nextLong() & Long.MAX_VALUE);
				}
				vars.add(new BasicNameValuePair("updateId", uniqueId));
				// Save id in share prefs.
				Editor spe = mGameSettings.edit();
				// The id is saved before the request is sent, so later uploads reuse it even if
				// this one fails.
				spe.putLong(GAME_PREFERENCES_PLAYER_ID, Long.valueOf(uniqueId));
				spe.commit();

			}else{
				vars.add(new BasicNameValuePair("updateId", playerId.toString()) );
			}
			vars.add(new BasicNameValuePair("username", nickname));
			
			// The rename flag is sent only if a nickname existed on opening and the saved one
			// differs ignoring case: "Nick" then "nick" sends "no", while "Nick" then "Ann" sends
			// "uptadeusername". firstNickname is not refreshed after a send.
			if(!firstNickname.equalsIgnoreCase("")
					&& (!firstNickname.equalsIgnoreCase(nickname))){
				vars.add(new BasicNameValuePair("update", "uptadeusername"));
			}else{
				vars.add(new BasicNameValuePair("update", "no"));
			}
			vars.add(new BasicNameValuePair("score", score.toString()));
			// format percent-encodes each pair in UTF-8 and joins them with &, for example
			// ?updateId=42&username=Ann+B&update=no&score=-1.
			String url = TRIVIA_SERVER_ACCOUNT_EDIT + "?" + URLEncodedUtils.format(vars, "UTF-8");

			HttpGet request = new HttpGet(url);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				HttpClient client = new DefaultHttpClient();
				String responseBody = client.execute(request, responseHandler);
				// BasicResponseHandler throws on a status of 300 or more, which is caught as
				// ClientProtocolException below. A 2xx reply counts as success only if its body is
				// non-empty.
				if (responseBody != null && responseBody.length() > 0) {
					succeeded = true;
				}
			} catch (ClientProtocolException ex) {
				// Could not change Nickname.  Do nothing, prompt user?
				Log.e(DEBUG_TAG, "Failed to get playerId (protocol): ", ex);
			} catch (IOException ex) {
				// Could not change Nickname.  Do nothing, prompt user?
				Log.e(DEBUG_TAG, "Failed to get playerId (io): ", ex);
			}
			return succeeded;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
	
	@Override
	 protected void onDestroy () {
	  Log.d(DEBUG_TAG, "SHARED PREFERENCES");
	  Log.d(DEBUG_TAG, "Nickname is: "+mGameSettings.getString(GAME_PREFERENCES_NICKNAME, "Not set"));
	  super.onDestroy();
	 }
	
	//Initialize nickname textfield
	private void initNicknameEntry() {
		nicknameText = (EditText)findViewById(R.id.EditText_Nickname);
		firstNickname= mGameSettings.getString(GAME_PREFERENCES_NICKNAME, "");
		if(mGameSettings.contains(GAME_PREFERENCES_NICKNAME)){
			nicknameText.setText(mGameSettings.getString(GAME_PREFERENCES_NICKNAME, ""));
		}
		nicknameText.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean keyHandled = false;
				// Enter on key-down copies the text into strNickname and consumes the event; Send
				// reads the field directly instead.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					strNickname=nicknameText.getText().toString();
					keyHandled = true;
				}
				return keyHandled;
			}
		});
	}
	
	//Initialize send button
	private void initSend() {

		ImageButton sendButton = (ImageButton) findViewById(R.id.send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {					
				// Save all settings to specialized preferences area.
				SharedPreferences.Editor spe = mGameSettings.edit();
				spe.putString(GAME_PREFERENCES_NICKNAME, nicknameText.getText().toString());
				// commit writes synchronously, so the task started next reads this nickname back
				// from the preferences.
				spe.commit();
	
				// Update server
				updateServerData();
				// The toast appears as soon as the upload starts, before its outcome is known.
				Toast.makeText(getApplicationContext(), "Το όνομα κατοχυρώθηκε", Toast.LENGTH_LONG).show();
			}
			
		});
	}	
}
