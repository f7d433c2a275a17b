/*
 * Shows the end-of-round screen. It loads a text summary from the app's private results.txt file,
 * reads the round's score from shared preferences and compares it with the stored best. A higher
 * score is saved as the new best right away, the high-score background is shown and the submit
 * button stays visible. Otherwise the game-over background is shown and submit is hidden. Submit,
 * the back image button and the hardware back key each clear the paused flag and return to the
 * quiz menu, but only submit uploads the score, and only when hasnewValue was set in onCreate.
 */
package com.fendedex.findwords;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher.ViewFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class ResultActivity extends QuizActivity {
	private SharedPreferences mGameSettings;
	/**
	 * Score of the round just played, read once in onCreate and used both for display and for the
	 * upload.
	 */
	private int mypoints_temp;
	private ImageButton submit;
	private ImageButton back;
	/**
	 * True only when this round beat the stored best; the submit handler uploads only in that
	 * case.
	 */
	private boolean hasnewValue = false;
	private TextSwitcher resultsText;
	private TextSwitcher scoreText;
	/**
	 * Built on the UI thread and read by the worker thread started in the submit handler.
	 */
	String url;
	/**
	 * Set to true by the worker thread when the server returns a non-empty body; it stays false
	 * otherwise.
	 */
	boolean send = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		Display display = getWindowManager().getDefaultDisplay(); 
		display.getMetrics(outMetrics);
		
		setContentView(R.layout.result);
		
		mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);		
		mypoints_temp = mGameSettings.getInt(GAME_PREFERENCES_SCORE_TEMP,0);
		
		// The previous best defaults to 0, so a first game scoring 10 counts as a new best.
		int initial = mGameSettings.getInt(GAME_PREFERENCES_SCORE, 0);
		resultsText = (TextSwitcher) findViewById(R.id.TextView01);    
		// The factory must be set before setText, because TextSwitcher builds its child views from
		// it.
		resultsText.setFactory(new MyTextSwitcherFactory());
		
		// This is null when the file cannot be read.
		String results = loadFromFileTheResults();
		resultsText.setText(results);
		
		scoreText = (TextSwitcher) findViewById(R.id.TextView02);    
		scoreText.setFactory(new MyTextSwitcherFactoryBOLD());
		
		submit = (ImageButton) findViewById(R.id.Button_submit);
		submit.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(hasnewValue){
			    	 
					 // This is -1 when no player id has been stored.
					 Long playerId = mGameSettings.getLong(GAME_PREFERENCES_PLAYER_ID, -1);
					 String nickname = mGameSettings.getString(GAME_PREFERENCES_NICKNAME, "");
		    		 Integer points = mypoints_temp;
		    		 
		    		 // An empty nickname, which is also the default, ends the click with a toast
		    		 // before any upload or navigation.
		    		 if (nickname.equalsIgnoreCase("")){
		    			 Toast.makeText(getApplicationContext(), "Πρέπει να βάλετε nickname πρώτα στις ρυθμίσεις", Toast.LENGTH_LONG).show();
		    			 return;
		    		 }
		    		 
		    		 Vector<NameValuePair> nvps = new Vector<NameValuePair>();
		    		 
		    		 nvps.add(new BasicNameValuePair("updateId",playerId.toString()));
		    		 nvps.add(new BasicNameValuePair("username",nickname));
		    		 nvps.add(new BasicNameValuePair("update","yes"));
		    		 nvps.add(new BasicNameValuePair("score",points.toString()));
		    		 // The parameter values are percent-encoded as UTF-8 by URLEncodedUtils.
		    		 url = "http://scores.example/results.php?"+URLEncodedUtils.format(nvps,"UTF-8"); 
		    		 // The request runs off the main thread, and the click handler does not wait
		    		 // for it, so the toast and the return to the menu happen immediately.
		    		 new Thread(new Runnable() {
		    			 public void run() {
		    				 try {
		    					 HttpGet request = new HttpGet(url);
		    					 ResponseHandler<String> handler = new BasicResponseHandler();
		    					 HttpClient httpClient = new DefaultHttpClient();
		    					 String responseBody = httpClient.execute(request, handler);
		    					 // BasicResponseHandler throws a ClientProtocolException subclass
		    					 // for status codes of 300 or more, which the first catch handles.
		    					 if(responseBody != null && responseBody.length() > 0)
		    						 send = true;
		    				 } catch (ClientProtocolException e) {
		    					 Log.e(DEBUG_TAG, "Failed to get playerId (protocol): ", e);
		    				 } catch (IOException e) {
		    					 Log.e(DEBUG_TAG, "Failed to get playerId (io): ", e);
		    				 }
		    			 }
		    		 }).start();
					 Toast.makeText(getApplicationContext(), "Η βαθμολογία εστάλη", Toast.LENGTH_LONG).show();
					 
				 }
				// This runs whether or not an upload happened.
				Editor editor = mGameSettings.edit();
				
				editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
	
	            editor.commit();
	            
				startActivity(new Intent(ResultActivity.this, QuizMenuActivity.class));
                finish();		
			}
		});
		
		
		
		// The comparison is strict, so tying the best (for example 50 against 50) takes the else
		// branch and hides submit.
		if (mypoints_temp > initial) 
		{	        
			scoreText.setText("Σκορ : " +mypoints_temp);
			ScrollView sc = ((ScrollView) findViewById(R.id.ScrollView01));
			sc.setBackgroundResource(R.drawable.background_high_score);	
			Editor editor = mGameSettings.edit();                
            // The best is stored at once, so it updates even if the player never presses submit.
            editor.putInt(GAME_PREFERENCES_SCORE, mypoints_temp);
            editor.commit();
            hasnewValue = true;
		
		}
		else
		{
			ScrollView sc = ((ScrollView) findViewById(R.id.ScrollView01));
			sc.setBackgroundResource(R.drawable.background_game_over);
			scoreText.setText("Σκορ : " +mypoints_temp);
			// GONE removes the button from the layout, so a score that is not a record cannot be
			// submitted.
			submit.setVisibility(View.GONE);
			
		}
		
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    startActivity(new Intent(ResultActivity.this, QuizMenuActivity.class));
    				Editor editor = mGameSettings.edit();				
					editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
		            editor.commit();
    				finish();
				
				
			}
		});
	    
	    
		

	}
	

	/**
	 * Builds the views for the results switcher: centred white text at size 15.
	 */
	private class MyTextSwitcherFactory implements ViewFactory 
	{
		public View makeView() 
		{       
			TextView textView = new TextView(ResultActivity.this);
			textView.setGravity(Gravity.CENTER);                
			textView.setTextColor(Color.WHITE);		   
			textView.setTextSize(15);

			return textView; 
       }
	}
	
	/**
	 * Builds the views for the score switcher: left-aligned white text at size 16.
	 */
	private class MyTextSwitcherFactoryBOLD implements ViewFactory 
	{
		public View makeView() 
		{       
			TextView textView = new TextView(ResultActivity.this);
			textView.setGravity(Gravity.LEFT);                
			textView.setTextColor(Color.WHITE);		   
			textView.setTextSize(16);

		    return textView; 
        }
	}
	/**
	 * Reads all of results.txt from app-private storage in 1024-char chunks, using the platform
	 * default charset. It returns null on any IOException, including FileNotFoundException when
	 * the file does not exist.
	 */
	private String loadFromFileTheResults() {
		String tContents = null;
		try {
			
			
			
			char[] inputBuffer = new char[1024];	
			
			
			FileInputStream fIn = openFileInput("results.txt");
			InputStreamReader isr = new InputStreamReader(fIn);
			StringBuilder read = new StringBuilder();
			int count;
			// read returns -1 at end of stream, which ends the loop.
			while ((count = isr.read(inputBuffer)) > 0)
				read.append(inputBuffer, 0, count);
			tContents = read.toString();
			
	    	
	    	isr.close();
	    	fIn.close();
	    	
		} catch (IOException e) {
			e.printStackTrace(System.err);
		}
   	
		return tContents;
	}
	
	protected void onResume() {
		
		super.onResume();
		
	}
	
	/**
	 * Only the first back press is handled (repeat count 0), so holding the key does not start
	 * several menu activities. Returning true consumes the event.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handle the back button
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			Editor editor = mGameSettings.edit();				
			editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
            editor.commit();
            
			startActivity(new Intent(this, QuizMenuActivity.class));
            finish();
			
            return true;        
		}        
		// All other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}


	
}
