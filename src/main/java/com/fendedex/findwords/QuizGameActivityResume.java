/*
 * Runs a timed word-building puzzle that picks up a saved session. It loads every puzzle from
 * lexis.xml in a private app directory, which is copied from a raw resource when missing or after
 * an app update, then reads pause.xml to restore the puzzle index, score, seconds left and words
 * already found. The player taps nine letter buttons to build a word, and the check handler
 * matches it against the puzzle's word list, adding points and time; skipping and completing a
 * puzzle both draw a random remaining puzzle from myGames. A Timer ticks once a second through a
 * Handler and ends the game at zero, while an open Pollfish survey freezes it. onPause writes the
 * state back to pause.xml and finishes the activity, while gameEnds writes results.txt and the
 * score to preferences and opens ResultActivity.
 */
package com.fendedex.findwords;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.main.PollFish;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.ProtocolException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * The GAME_PREFERENCES and XML_ constants used throughout are not declared in this class and are
 * inherited. The Pollfish listener interfaces let the countdown stop while a survey is on screen.
 */
public class QuizGameActivityResume extends QuizActivity implements PollfishOpenedListener, PollfishClosedListener{

	/** Objects for display items on the screen */
	private ImageButton clearButton; 
	private ImageButton checkButton;
	private ImageButton shuffleButton;
	private TextSwitcher resultsText;
	private TextSwitcher charsText;

	/**
	 * The nine letter buttons; centerButton always shows the puzzle's center letter, which every
	 * checked word must use.
	 */
	private Button firstButton; 
	private Button secondButton; 
	private Button thirdButton; 
	private Button fourthButton; 
	private Button centerButton; 
	private Button sixthButton;
	private Button seventhButton; 
	private Button eightButton; 
	private Button ninethButton; 
	/**
	 * Skips to another puzzle; the timer disables it in the last seconds of the clock.
	 */
	private ImageButton nextButton; 

	private TextView timeText;
	private TextView pointsText;
	SharedPreferences mGameSettings;
	MediaPlayer mp;

	private boolean musicon;
	GameAttributes myGameNow ;

	private AdView adView;
	private TimerTask scanTask;
	private Context con;


	long previous = 0;
	/**
	 * Running score for this session, restored from pause.xml and written back by writeXml and
	 * gameEnds.
	 */
	int point=0;
	private int initialScore;
	/**
	 * Set once more than half of the current puzzle's words are found; a skip then earns half the
	 * puzzle's points, and crossing the mark can add one skip.
	 */
	private boolean limitreached=false;

	/**
	 * Skips left. Each skip uses one, and crossing 50% on a puzzle adds one only while it is 5 or
	 * less, so it can reach 6 at most.
	 */
	private int timesToChangeGame=3;
	/**
	 * True while a Pollfish survey is open; timer ticks leave the clock unchanged then.
	 */
	boolean hasopenedpoll=false;
	/**
	 * Letters typed so far, in tap order.
	 */
	StringBuffer textByUser = new StringBuffer();
	/**
	 * Layout number used for the previous puzzle by displayCurrentGame, so the next puzzle gets a
	 * different one; -1 before the first puzzle.
	 */
	int numberofrandom=-1;
	/**
	 * Puzzles not yet shown; each is removed right after it is displayed.
	 */
	Vector<GameAttributes> myGames = new Vector<GameAttributes>();
	/** Every puzzle in lexis.xml order; pause.xml saves the current one's index in it. */
	Vector<GameAttributes> allGames;
	/**
	 * Kept equal to myGames.size(): both drop by one each time a puzzle is displayed, so it bounds
	 * the random index used by the skip and completion paths.
	 */
	private int sizeOfQuestions;
	Timer timer;
	/**
	 * Seconds left on the current puzzle; 61 for a fresh one, so the first tick, which runs at
	 * once, shows 60.
	 */
	int startTimeValue = 61;

	/**
	 * Buttons pressed for the current input, in order; the clear handler pops the last one and
	 * re-enables it.
	 */
	LinkedList<Button> myButton= new LinkedList<Button>();
	/**
	 * Valid words of the current puzzle.
	 */
	LinkedList<String> myWordsTotal = new LinkedList<String>();
	/**
	 * Words found in the current puzzle; it holds no duplicates, because the check handler refuses
	 * repeats.
	 */
	LinkedList<String> myWordsFound = new LinkedList<String>();
	/**
	 * Index in allGames of the puzzle on screen, set by displayCurrentGame and saved as the id in
	 * pause.xml.
	 */
	private int selected;
	private int tmr;

	/**
	 * State read from pause.xml by parseXMLPauseBatch.
	 */
	GamePauseAttributes myAttributes=null;
	private boolean firstTime=false;
	/**
	 * Set when the last puzzle is reached through the next button, so a further press ends the
	 * game.
	 */
	boolean flag_nomore=false;
	/** Set by gameEnds: a finished game is no longer marked paused when the screen goes. */
	boolean gameOver=false;

	@Override
	protected void onPause()
	{
		super.onPause();
		if (adView != null)
			adView.pause();
		// The paused flag is raised only for an unfinished game; gameEnds clears it and sets
		// gameOver before the activity finishes.
		if (mGameSettings != null && !gameOver) {
			Editor editor=mGameSettings.edit();
			editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, true);
			editor.commit();
		}
		// pause.xml is rewritten on every pause, with points, seconds left, puzzle index and found
		// words.
		writeXml();
		timer.cancel();
		// The activity finishes on pause, so a later return goes through onCreate and reloads
		// pause.xml rather than keeping in-memory state.
		finish();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if (adView != null)
			adView.resume();
		// Pollfish is initialised on every resume and on every configuration change, anchored at
		// the top-left.
		PollFish.init(this, "YOUR_POLLFISH_API_KEY", 
				Position.TOP_LEFT, 50);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PollFish.init(this, "YOUR_POLLFISH_API_KEY", 
				Position.TOP_LEFT, 50);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		setContentView(R.layout.game);



		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);


		// con must be set before checkVersions, which uses it to find the private directory.
		con=getApplicationContext();

		mGameSettings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		// Music is stored as a string; only "true", in any case, turns it on.
		String music = mGameSettings.getString(GAME_PREFERENCES_MUSIC, "true");
		if(music.equalsIgnoreCase("true")){
			musicon=true;
		}
		else{
			musicon=false;
		}
		// Runs before the lexis.xml existence check below, so a file deleted after an app update
		// is copied again from the raw resource in the same launch.
		checkVersions();
		initialScore = mGameSettings.getInt(GAME_PREFERENCES_SCORE, 0);

		firstButton=(Button) findViewById(R.id.button1);
		secondButton=(Button) findViewById(R.id.button2);
		thirdButton=(Button) findViewById(R.id.button3);
		fourthButton=(Button) findViewById(R.id.button4);
		centerButton=(Button) findViewById(R.id.button5);
		sixthButton=(Button) findViewById(R.id.button6);
		seventhButton=(Button) findViewById(R.id.button7);
		eightButton=(Button) findViewById(R.id.button8);
		ninethButton=(Button) findViewById(R.id.button9);
		clearButton=(ImageButton) findViewById(R.id.clear);
		checkButton=(ImageButton) findViewById(R.id.check);
		shuffleButton=(ImageButton) findViewById(R.id.shuffle);
		nextButton=(ImageButton) findViewById(R.id.next);

		timeText = (TextView) findViewById(R.id.times);
		timeText.setText("0");

		// setFactory must come before setCurrentText, since the switcher builds its TextViews from
		// the factory.
		charsText = (TextSwitcher) findViewById(R.id.chars);
		charsText.setFactory(new MyTextSwitcherFactory());
		charsText.setCurrentText(" ");

		resultsText = (TextSwitcher) findViewById(R.id.results);
		resultsText.setFactory(new MyTextSwitcherFactory());


		pointsText = (TextView) findViewById(R.id.points);
		pointsText.setText("0");

		// Clear stays off until a letter button is tapped.
		clearButton.setEnabled(false);
		clearButton.setOnClickListener(new OnClickListener() {



			public void onClick(View v) {
				// Removes one character and re-enables the most recent button, which keeps
				// textByUser and myButton in step while each button label is one character. On
				// empty input it only disables itself.
				int lastIndex=textByUser.length() - 1;
				if(lastIndex>=0){
					textByUser.deleteCharAt(textByUser.length() - 1);
					charsText.setCurrentText(textByUser.toString());
					Button r= myButton.getLast();
					r.setEnabled(true);
					myButton.remove(r);
				}
				else{
					clearButton.setEnabled(false);
				}
			}
		});
		shuffleButton.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {


				// Only buttons still free are relabelled, so letters already typed stay on their
				// buttons.
				shuffleButtons(myGameNow);


			}
		});
		nextButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				// A skip is allowed while skips remain and the last puzzle has not been reached.
				// The timer stops, a random remaining puzzle is picked, and if more than half the
				// old puzzle was found, half its points are added with integer division: points
				// "31" add 15.
				if(timesToChangeGame>0 && !flag_nomore){
					createDialogNext("Νέα Πίστα", "Παμε σε επόμενη πίστα.Διαθέσιμες άλλες "+timesToChangeGame+" φορές", true);
					StringBuffer asfar = new StringBuffer();
					timer.cancel();
					int index=0;
					Random r = new Random();
					if(sizeOfQuestions>0){
						if(sizeOfQuestions>1){
							index=r.nextInt(sizeOfQuestions);
						}
						else{
							index=0;
						}


						if(limitreached){
							point+=Integer.valueOf(myGameNow.points)/2;
							limitreached=false;
						}

						pointsText.setText(String.valueOf(point));
						// removeAll on the list itself empties it.
						myWordsTotal.removeAll(myWordsTotal);
						myWordsFound.removeAll(myWordsFound);
						// The letters typed so far are dropped and their buttons freed for the new
						// puzzle.
						textByUser=new StringBuffer("");
						charsText.setCurrentText(textByUser.toString());
						for(int e=0;e<myButton.size();e++){
							myButton.get(e).setEnabled(true);
						}
						myButton.clear();
						for(int i=0;i<myGames.get(index).getWords().size();i++){
							myWordsTotal.add(myGames.get(index).getWords().get(i));
						}
						limitreached=false;
						// startTimeValue is not reset here, so the seconds left carry into the
						// next puzzle; setupTimer only restarts the ticking.
						setupTimer();

						// The puzzle is read from myGames before it is removed at the same index,
						// as removal shifts the later entries.
						displayCurrentGame(myGames.get(index),sizeOfQuestions);
						myGames.remove(index);
						asfar.append("Βρέθηκαν : (" + myWordsFound.size() + "/"
								+ myWordsTotal.size() + ") ");

						resultsText.setCurrentText(asfar);
						sizeOfQuestions--;
						timesToChangeGame--;
						// On the last puzzle the skips drop to 0 and flag_nomore is set, so the
						// next press takes the sizeOfQuestions==0 branch and ends the game.
						if(sizeOfQuestions==0){
							timesToChangeGame=0;
							flag_nomore= true;
							createDialog("Προσοχή", "Τελευταίο παιχνίδι!!", true);
						}
					}
					else{
						timer.cancel();
						timer.purge();

						gameEnds();
					}
				}
				else if(sizeOfQuestions==0){
					timer.cancel();
					timer.purge();
					gameEnds();
				}
				else{
					createDialog("Προσοχή", "Δεν μπορείς να αλλάξεις παιχνίδι!", false);
				}




			}
		});

		checkButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {

				String temp = textByUser.toString();
				// A disabled center button means its letter is already in the input; a word
				// without it is refused.
				if(centerButton.isEnabled()){
					createDialog("Προσοχή","Πρέπει να επιλεχθεί το κεντρικό γράμμα",false);
				}
				else{
					// Words shorter than four letters are refused; nine is the most, as each
					// button can be used once per word.
					if (temp.length() >= 4) {
						if (myWordsTotal.contains(temp)) {
							if (!myWordsFound.contains(temp)) {

								myWordsFound.add(temp);
								// A nine-letter word uses every button and gets the star dialog
								// instead.
								if (temp.length() == 9) {
									createDialogS("Τέλεια",
											"Μπράβο!!!Βρήκες τη μεγαλύτερη λέξη του Puzzle "
											+ temp + "!");
								} else {
									createDialog("Τέλεια",
											"Μπράβο!!!Βρήκες τη λέξη "
											+ temp + "!",true);
								}

								// Example: a six-letter word adds 15 points, and with the dialog's
								// extra second and the 16 below, the clock gains 17 seconds.
								point += calculatePoints(temp);

								pointsText
								.setText(String.valueOf(point));
								startTimeValue+=16;

								StringBuffer asfar = new StringBuffer();
								// load words found up to now
								for (int x = 0; x < myWordsFound.size(); x++) {
									if (x != myWordsFound.size() - 1) {
										asfar.append(myWordsFound.get(x));
										asfar.append(",");
									} else {
										asfar.append(" ");
										asfar.append(myWordsFound.get(x));
									}
								}
								asfar.append("\nΒρέθηκαν : (" + myWordsFound.size() + "/"
										+ myWordsTotal.size() + ") ");



								resultsText.setCurrentText(asfar);
								// Share of the puzzle found, in percent; crossing 50% the first
								// time on this puzzle sets limitreached and may add a skip.
								double percent = ((double) myWordsFound.size() / (double) myWordsTotal
										.size()) * 100;

								if(percent>50 && !limitreached){
									if(timesToChangeGame<=5){
										timesToChangeGame++;
									}
									limitreached=true;
								}

								// Whole puzzle found: the puzzle's points plus a time bonus are
								// added, then a random remaining puzzle is loaded with a fresh 61
								// seconds.
								if (myWordsFound.size() == myWordsTotal.size()) {
									createDialog("Πολύ καλά",
											"Μπράαααβο!Βρήκες όλες τις λέξεις",true);

									asfar.delete(0, asfar.length());
									timer.cancel();
									int index=0;
									Random r = new Random();
									if(sizeOfQuestions>0){
										if(sizeOfQuestions>1){
											index=r.nextInt(sizeOfQuestions);
										}
										else{
											index=0;
										}


										point+=Integer.valueOf(myGameNow.points);
										// The bonus uses startTimeValue after this find's added
										// time, two dialog seconds and 16: with 12 seconds left it
										// reads 30, which gives 300, and anything above 30 gives
										// 400.
										if(startTimeValue>=5 && startTimeValue<=10){
											point+=100;
										}
										else if(startTimeValue>10 && startTimeValue<=20){
											point+=200;
										}
										else if(startTimeValue<5){
											point+=50;
										}
										else if(startTimeValue>20 && startTimeValue<=30){
											point+=300;
										}
										else{
											point+=400;
										}
										pointsText.setText(String.valueOf(point));
										limitreached=false;
										myWordsTotal.removeAll(myWordsTotal);
										myWordsFound.removeAll(myWordsFound);
										for(int i=0;i<myGames.get(index).getWords().size();i++){
											myWordsTotal.add(myGames.get(index).getWords().get(i));
										}
										// Only the completion path resets the clock; the skip path
										// keeps the remaining seconds.
										startTimeValue=61;


										setupTimer();

										displayCurrentGame(myGames.get(index),sizeOfQuestions);
										myGames.remove(index);
										asfar.append("Βρέθηκαν : (" + myWordsFound.size() + "/"
												+ myWordsTotal.size() + ") ");

										resultsText.setCurrentText(asfar);
										sizeOfQuestions--;
										if(sizeOfQuestions==0){

											createDialog("Προσοχή", "Τελευταίο παιχνίδι!!", true);
										}
									}
									else{

										// No puzzles remain, so completing this one ends the game.
										gameEnds();
									}

								}
							} else {
								// A repeated word shows the existing-word icon through this
								// overload, which adds two seconds.
								createDialog("Κρίμα", "Έχει ήδη βρεθεί η λέξη "
										+ temp + "!", false,true);
							}
							// Runs after both a new find and a repeat; when a puzzle was just
							// completed, it also clears the old puzzle's input and frees its
							// buttons.
							textByUser=new StringBuffer("");
							charsText.setCurrentText(textByUser.toString());
						for(int e=0;e<myButton.size();e++){
							myButton.get(e).setEnabled(true);
						}
						myButton.clear();

						} else {
							// A word not in the list still clears the input and frees all used
							// buttons.
							createDialog("Κρίμα!!!","Δεν υπάρχει η λέξη αυτή στη λίστα!!!", false);
							textByUser=new StringBuffer("");
							charsText.setCurrentText(textByUser.toString());
							for(int e=0;e<myButton.size();e++){
								myButton.get(e).setEnabled(true);
							}
							myButton.clear();
						}
					}
					else{
						createDialog("Προσοχή","Λέξεις πάνω από 3 χαρακτήρες επιτρέπονται",false);
					}
				}
			
			}
		});

		// Each letter button appends its label, disables itself so it is used at most once per
		// word, and records itself in myButton for clear.
		firstButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = firstButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());


				firstButton.setEnabled(false);
				myButton.add(firstButton);
			}
		});

		secondButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = secondButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				secondButton.setEnabled(false);
				myButton.add(secondButton);
			}
		});

		thirdButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = thirdButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				thirdButton.setEnabled(false);
				myButton.add(thirdButton);
			}
		});

		fourthButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = fourthButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				fourthButton.setEnabled(false);
				myButton.add(fourthButton);
			}
		});
		centerButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = centerButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());


				centerButton.setEnabled(false);
				myButton.add(centerButton);
			}
		});

		sixthButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = sixthButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				sixthButton.setEnabled(false);
				myButton.add(sixthButton);

			}
		});

		seventhButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = seventhButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				seventhButton.setEnabled(false);
				myButton.add(seventhButton);

			}
		});

		eightButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = eightButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				eightButton.setEnabled(false);
				myButton.add(eightButton);

			}
		});

		ninethButton.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				clearButton.setEnabled(true);
				String x = ninethButton.getText().toString();
				textByUser.append(x);
				charsText.setCurrentText(textByUser.toString());

				ninethButton.setEnabled(false);
				myButton.add(ninethButton);

			}
		});
		// lexis.xml is copied from the raw resource only when absent; checkVersions deletes it
		// after an update so it is refreshed.
		File root= con.getDir("mydirlexi", MODE_PRIVATE);
		File finafile= new File(root, "lexis.xml");
		File finalpause= new File(root, "pause.xml");
		if(!finafile.exists()){
			InputStream input;
			try {
				Resources res = getResources();
				input = res.openRawResource(R.raw.lexis);

				writeXMLFromRawToExternalDisk(input);
				input.close();
				finafile= new File(root, "lexis.xml");
				finalpause= new File(root, "pause.xml");

			}catch(Exception ex){

			}
		}	
		// The puzzle file is parsed first, since the saved id indexes the puzzles this fills into
		// myGames.
		InputStream inputStream=null;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(finafile), 20000);
			try {
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(inputStream, null);
				if (parser != null) {
					try {
						parseXMLGameBatch(parser);
					} catch (XmlPullParserException e) {
						Log.e(DEBUG_TAG, "Pull Parser failure", e);
					} catch (IOException e) {
						Log.e(DEBUG_TAG, "IO Exception parsing XML", e);
					}
				}
				inputStream.close();

				// restore the paused game state
				if(finalpause != null &&  finalpause.exists()){
					inputStream = new BufferedInputStream(new FileInputStream(finalpause), 20000);

					parser = XmlPullParserFactory.newInstance().newPullParser();
					parser.setInput(inputStream, null);
					if (parser != null) {
						try {
							parseXMLPauseBatch(parser);
						} catch (XmlPullParserException e) {
							Log.e(DEBUG_TAG, "Pull Parser failure", e);
						} catch (IOException e) {
							Log.e(DEBUG_TAG, "IO Exception parsing XML", e);
						}
					}
					inputStream.close();
				}

			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return;
			}

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}


		sizeOfQuestions=myGames.size();
		// allGames must be filled before displayCurrentGame, which looks up the puzzle's index in
		// it; myGames is still in file order here, so the saved id means the same in both lists.
		allGames=new Vector<GameAttributes>(myGames);
		// selected indexes the full list, so it is used before any puzzle is removed.
		selected=Integer.valueOf(myAttributes.getId());
		for(int i=0;i<myGames.get(selected).getWords().size();i++){
			myWordsTotal.add(myGames.get(selected).getWords().get(i));      
		}
		displayCurrentGame(myGames.get(selected),sizeOfQuestions);
		myGames.remove(selected);
		sizeOfQuestions--;
		point=Integer.valueOf(myAttributes.getPoints());
		pointsText.setText(myAttributes.getPoints());
		// A saved time of "0" means the clock had run out, so the game ends at once and the timer
		// is never started.
		if(myAttributes.getTime().equalsIgnoreCase("0")){
			gameEnds();
			return;
		}
		timeText.setText(myAttributes.getTime());
		startTimeValue=Integer.valueOf(myAttributes.getTime());

		System.out.println("size "+myAttributes.getWords().size());
		StringBuffer asfar = new StringBuffer();
		// Restores the found words into myWordsFound and shows them in the same comma format the
		// check handler uses.
		for(int i=0;i<myAttributes.getWords().size();i++){
			if(i!=myAttributes.getWords().size()-1){
				asfar.append(myAttributes.getWords().get(i));
				myWordsFound.add(myAttributes.getWords().get(i));
				asfar.append(",");
			}
			else{
				asfar.append(" ");
				asfar.append(myAttributes.getWords().get(i));
				myWordsFound.add(myAttributes.getWords().get(i));
			}
		}

		asfar.append("\nΒρέθηκαν : (" + myAttributes.getWords().size() + "/"
				+ myWordsTotal.size() + ")");



		resultsText.setCurrentText(asfar);



		// The countdown starts only after all restored state is on screen.
		setupTimer();

}



/**
 * Replaces any earlier Timer and schedules a tick every 1000 ms, starting at once. The TimerTask
 * runs on the Timer's own thread, so each tick is posted to a Handler created on the calling
 * thread, which is the UI thread for every caller here, before it touches views or startTimeValue.
 */
synchronized void setupTimer() {
	if (timer != null) {
		timer.cancel();
		timer = null;
	}
	timer = new Timer();
	final Handler handler= new Handler();
	scanTask= new TimerTask() {

		public void run() {

			handler.post(new Runnable() {
				public void run() {
					if(!hasopenedpoll){
						startTimeValue--;
						timeText.setText(String.valueOf(startTimeValue));
						// In the last seconds the next button is disabled, so a puzzle cannot be
						// skipped just before time runs out. Time added by found words enables it again.
						if(startTimeValue<3 && startTimeValue>=0){
							nextButton.setEnabled(false);
						}
						else{
							nextButton.setEnabled(true);
						}
						// At zero the timer stops itself and ends the game; from 61 that takes 61
						// ticks with no time added.
						if(startTimeValue==0){
							timer.cancel();
							timer.purge();
							gameEnds();
						}
					}
				}
			});
		}

	};



	timer.scheduleAtFixedRate(scanTask, 0, 1000);
}

/**
 * Sets gameOver so the onPause that follows finish does not mark the game paused; clears the
 * paused flag, stores the session score under the temporary key, writes results.txt, then opens
 * ResultActivity.
 */
private void gameEnds() {
	Editor editor=mGameSettings.edit();
	gameOver=true;
	writeCorrectAnswersToFile();
	editor.putInt(GAME_PREFERENCES_SCORE_TEMP, point);
	editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
	editor.commit();
	Intent myIntent = new Intent(this, ResultActivity.class);
	startActivity(myIntent);
	finish();
}

/**
 * Only enabled buttons other than the center one are shuffled and relabelled. Buttons already used
 * in the current input, and the center button, keep their letters.
 */
private void shuffleButtons(GameAttributes myGame) {
	myGameNow = myGame;
	LinkedList<Button> tempListButton = new LinkedList<Button>();
	LinkedList<String> tempListgame=new LinkedList<String>();
	tempListgame.add(myGame.getA1());
	tempListgame.add(myGame.getA2());
	tempListgame.add(myGame.getA3());
	tempListgame.add(myGame.getA4());
	tempListgame.add(myGame.getCenter());
	tempListgame.add(myGame.getA6());
	tempListgame.add(myGame.getA7());
	tempListgame.add(myGame.getA8());
	tempListgame.add(myGame.getA9());

	tempListButton.add(firstButton);
	tempListButton.add(secondButton);
	tempListButton.add(thirdButton);
	tempListButton.add(fourthButton);
	tempListButton.add(centerButton);
	tempListButton.add(sixthButton);
	tempListButton.add(seventhButton);
	tempListButton.add(eightButton);
	tempListButton.add(ninethButton);
	// A button is left out when it is disabled, being part of the current input, or is the center
	// button.
	LinkedList<Button> toShuffleButton = new LinkedList<Button>();
	for(int i=0;i<tempListButton.size();i++){
		if(tempListButton.get(i).isEnabled() && tempListButton.get(i)!=centerButton){
			toShuffleButton.add(tempListButton.get(i));
		}
		else{
			tempListgame.remove(tempListButton.get(i).getText());
		}
	}

	// The buttons, not the letters, are shuffled; the letters left in tempListgame are then handed
	// out in list order to the shuffled buttons.
	Collections.shuffle(toShuffleButton);
	System.out.println(toShuffleButton.size());
	for(int z=0; z<toShuffleButton.size(); z++){
		toShuffleButton.get(z).setText(tempListgame.get(z));
		// The center button is relabelled with the puzzle's center letter on each pass.
		centerButton.setText(myGameNow.getCenter());
	}

}

/**
 * Compares the installed versionCode with the one last stored. On first run the stored value is
 * -1, so the version is saved, and since it exceeds -1 the cached lexis.xml is deleted too. After
 * an update the deletion makes onCreate copy the new raw resource.
 */
private void checkVersions() {
	int version = 0;
	try {
		version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e1) {
		e1.printStackTrace();
	}
	int version_simple = mGameSettings.getInt(GAME_PREFERENCES_VERSION_SIMPLE, -1);

	if(version_simple==-1){
		Editor editor= mGameSettings.edit();
		editor.putInt(GAME_PREFERENCES_VERSION_SIMPLE, version);
		editor.commit();
	}
	if(version>version_simple){
		File root= con.getDir("mydirlexi", MODE_PRIVATE);
		File finafile= new File(root, "lexis.xml");
		if(finafile.exists()){
			finafile.delete();
		}
		Editor editor= mGameSettings.edit();
		editor.putInt(GAME_PREFERENCES_VERSION_SIMPLE, version);
		editor.commit();
	}
}

/**
 * Creates a new MediaPlayer for each sound and releases it in its completion listener; nothing
 * plays while music is off.
 */
private void playMusic(boolean success){
	if(musicon){
		if(success){
			mp = MediaPlayer.create(this, R.raw.success);
		}
		else{
			mp = MediaPlayer.create(this, R.raw.error);
		}
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
}

/**
 * Writes every word of the current puzzle to results.txt, replacing any earlier file, with found
 * words in brackets: words w1, w2, w3 with w2 found give the count 3 followed by w1,[w2],w3.
 */
private void writeCorrectAnswersToFile() {
	StringBuffer asfar = new StringBuffer();
	asfar.append("ΟΛΕΣ ("+myWordsTotal.size()+"): ");
	// list all words, marking the found ones with brackets
	for (int x = 0; x < myWordsTotal.size(); x++) {
		if (x != myWordsTotal.size() - 1) {
			if(myWordsFound.contains(myWordsTotal.get(x))){
				asfar.append("["+myWordsTotal.get(x)+"]");
				asfar.append(",");
			}
			else{
				asfar.append(myWordsTotal.get(x));
				asfar.append(",");
			}

		} else {
			if(myWordsFound.contains(myWordsTotal.get(x))){
				asfar.append("[");
				asfar.append(myWordsTotal.get(x)+"]");
			}
			else{
				asfar.append("");
				asfar.append(myWordsTotal.get(x));
			}

		}
	}

	// write the file to internal storage
	try {
		FileOutputStream fOut = openFileOutput("results.txt",MODE_PRIVATE);
		OutputStreamWriter  osw = new OutputStreamWriter(fOut); 
		// Write the string to the file
		osw.write(asfar.toString());
		osw.close();
		fOut.close();
	} catch (Exception e) {
		e.printStackTrace(System.err);

	}
}

/**
 * Scores by length: 4 gives 5, 5 gives 10, 6 gives 15, 7 gives 20, 8 gives 25, and any other
 * length gives 40, which for the check handler's input means nine letters.
 */
private int calculatePoints(String temp) {
	int gamescore=0;
	if(temp.length()==4){
		gamescore=5;
	}
	else if(temp.length()==5){
		gamescore=10;
	}
	else if(temp.length()==6){
		gamescore=15;
	}
	else if(temp.length()==7){
		gamescore=20;
	}
	else if(temp.length()==8){
		gamescore=25;
	}
	else{
		gamescore=40;
	}
	return  gamescore;
}


/**
 * Serialises the session to a string first, then writes it to pause.xml in the private directory,
 * replacing the old file. The tags match what parseXMLPauseBatch reads: points, time, id, then one
 * word tag per found word, all inside the game tag.
 */
private void writeXml() {

	XmlSerializer serializer = Xml.newSerializer();
	StringWriter writer = new StringWriter();
	try {
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", true);
		serializer.startTag("", XML_TAG_GAME);
		System.out.println("dimiourgia xml");
		serializer.startTag("", XML_GAME_POINTS);
		serializer.text(String.valueOf(point));
		serializer.endTag("", XML_GAME_POINTS);
		serializer.startTag("", XML_TAG_TIME);
		serializer.text(String.valueOf(startTimeValue));
		serializer.endTag("", XML_TAG_TIME);
		serializer.startTag("", XML_TAG_ID);
		serializer.text(String.valueOf(selected));
		serializer.endTag("", XML_TAG_ID);
		for(int i=0;i< myWordsFound.size();i++){
			serializer.startTag("", XML_GAME_WORD);
			serializer.text(String.valueOf(myWordsFound.get(i)));

			serializer.endTag("", XML_GAME_WORD);
		}

		serializer.endTag("", XML_TAG_GAME);

		serializer.endDocument();
		try {
			File root= con.getDir("mydirlexi", MODE_PRIVATE);
			FileOutputStream f = new FileOutputStream(new File(root, "pause.xml"));
			OutputStreamWriter osw = new OutputStreamWriter(f);
			System.out.println(writer.toString());
			osw.write(writer.toString());
			osw.close();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Copies the stream into lexis.xml in the private directory in 1024-byte chunks until read returns
 * 0 or less. It returns true in every case, and the caller closes the input.
 */
private boolean writeXMLFromRawToExternalDisk(InputStream input) {
	try {
		byte buffer[] = new byte[1024];
		int len1 = 0;
		File root= con.getDir("mydirlexi", MODE_PRIVATE);
		FileOutputStream f = new FileOutputStream(new File(root, "lexis.xml"));
		while ((len1 = input.read(buffer)) > 0) {
			f.write(buffer, 0, len1);
		}
		f.close();
	} catch (ProtocolException e) {
		e.printStackTrace();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return true;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {



	// Back with no key repeat stops the timer and finishes; state is still saved, because
	// finishing the activity runs onPause.
	if ((keyCode == KeyEvent.KEYCODE_BACK)
			&& event.getRepeatCount() == 0) {

		timer.cancel();
		finish();
		return true;
	}
	// Home runs the same saving path as onPause, then falls through to the default key handling.
	if ((keyCode == KeyEvent.KEYCODE_HOME)
			) {



		onPause();

	}
	return super.onKeyDown(keyCode, event);



}
/**
 * Supplies the centered white 15sp TextViews that the two TextSwitchers swap between.
 */
private class MyTextSwitcherFactory implements TextSwitcher.ViewFactory {



	public View makeView() {

		TextView tv = new TextView(QuizGameActivityResume.this);
		tv.setGravity(Gravity.CENTER);


		tv.setTextColor(Color.WHITE);
		tv.setTextSize(15);

		return tv;
	}
}
/**
 * Builds the same TextView as MyTextSwitcherFactory.
 */
private class MyTextSwitcherFactoryWhite implements TextSwitcher.ViewFactory {



	public View makeView() {

		TextView tv = new TextView(QuizGameActivityResume.this);
		tv.setGravity(Gravity.CENTER);


		tv.setTextColor(Color.WHITE);
		tv.setTextSize(15);

		return tv;
	}
}

/**
 * Shows the custom dialog with a valid or invalid icon, plays the matching sound, adds one second
 * to the clock and dismisses itself after 1200 ms. Because it adds time, every message shown
 * through it, refusals included, extends the puzzle.
 */
private void createDialog(String title,String keimeno,boolean success){
	final Dialog dialog = new Dialog(this);

	dialog.setContentView(R.layout.custom_dialog);
	dialog.setTitle(title);


	TextView text = (TextView) dialog.findViewById(R.id.text);
	text.setText(keimeno);
	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	if(success){
		image.setImageResource(R.drawable.icon_word_valid);
	}
	else{
		image.setImageResource(R.drawable.icon_word_invalid);
	}

	dialog.show();
	startTimeValue++;
	playMusic(success);
	Handler handler = new Handler();
	handler.postDelayed(new Runnable() {

		public void run() {
			dialog.dismiss();

		}
	}, 1200);

}
/**
 * Same as createDialog but stays up for 2000 ms; used for the skip message.
 */
private void createDialogNext(String title,String keimeno,boolean success){
	final Dialog dialog = new Dialog(this);

	dialog.setContentView(R.layout.custom_dialog);
	dialog.setTitle(title);


	TextView text = (TextView) dialog.findViewById(R.id.text);
	text.setText(keimeno);
	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	if(success){
		image.setImageResource(R.drawable.icon_word_valid);
	}
	else{
		image.setImageResource(R.drawable.icon_word_invalid);
	}

	dialog.show();
	startTimeValue++;
	playMusic(success);
	Handler handler = new Handler();
	handler.postDelayed(new Runnable() {

		public void run() {
			dialog.dismiss();

		}
	}, 2000);

}
/**
 * Star-icon variant for a nine-letter word; it always plays the success sound and adds one second.
 */
private void createDialogS(String title,String keimeno){
	final Dialog dialog = new Dialog(this);

	dialog.setContentView(R.layout.custom_dialog);
	dialog.setTitle(title);


	TextView text = (TextView) dialog.findViewById(R.id.text);
	text.setText(keimeno);
	ImageView image = (ImageView) dialog.findViewById(R.id.image);

	image.setImageResource(R.drawable.icon_stars);


	dialog.show();
	startTimeValue++;
	playMusic(true);
	Handler handler = new Handler();
	handler.postDelayed(new Runnable() {

		public void run() {
			dialog.dismiss();

		}
	}, 1200);

}
/**
 * Existing-word variant: the icon depends on warning rather than success, and it adds two seconds.
 */
private void createDialog(String title,String keimeno,boolean success,boolean warning){
	final Dialog dialog = new Dialog(this);

	dialog.setContentView(R.layout.custom_dialog);
	dialog.setTitle(title);


	TextView text = (TextView) dialog.findViewById(R.id.text);
	text.setText(keimeno);
	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	if(warning){
		image.setImageResource(R.drawable.icon_word_existing);
	}
	else{
		image.setImageResource(R.drawable.icon_word_invalid);
	}

	dialog.show();
	startTimeValue+=2;
	playMusic(success);
	Handler handler = new Handler();
	handler.postDelayed(new Runnable() {

		public void run() {
			dialog.dismiss();

		}
	}, 1200);

}
/**
 * Makes myGame current, records its allGames index in selected for writeXml, resets the button
 * backgrounds and lays its letters out in one of several fixed arrangements. The arrangement
 * number is drawn from 1 to 7 and redrawn until it differs from numberofrandom, so consecutive
 * puzzles never get the same number. Every arrangement keeps the center letter on centerButton. A
 * size of 0 or less calls handleNoQuestions instead.
 */
private void displayCurrentGame(GameAttributes myGame,int size) {
	myGameNow=myGame;
	selected=allGames.indexOf(myGame);

	if(size>0){
		firstButton.setBackgroundResource(android.R.drawable.btn_default);
		secondButton.setBackgroundResource(android.R.drawable.btn_default);
		thirdButton.setBackgroundResource(android.R.drawable.btn_default);
		fourthButton.setBackgroundResource(android.R.drawable.btn_default);
		centerButton.setBackgroundResource(android.R.drawable.btn_default);
		sixthButton.setBackgroundResource(android.R.drawable.btn_default);
		seventhButton.setBackgroundResource(android.R.drawable.btn_default);
		eightButton.setBackgroundResource(android.R.drawable.btn_default);
		ninethButton.setBackgroundResource(android.R.drawable.btn_default);

		Random r = new Random();
		int current = r.nextInt(7) + 1;
		while(current==numberofrandom){
			current= r.nextInt(7) + 1;
		}
		if(current==1){
			firstButton.setText(myGame.getA2());
			secondButton.setText(myGame.getA1());
			thirdButton.setText(myGame.getA4());
			fourthButton.setText(myGame.getA6());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA3());
			seventhButton.setText(myGame.getA7());
			eightButton.setText(myGame.getA8());
			ninethButton.setText(myGame.getA9());
			numberofrandom=current;
		}
		else if(current==5){
			firstButton.setText(myGame.getA4());
			secondButton.setText(myGame.getA1());
			thirdButton.setText(myGame.getA3());
			fourthButton.setText(myGame.getA2());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA6());
			seventhButton.setText(myGame.getA9());
			eightButton.setText(myGame.getA7());
			ninethButton.setText(myGame.getA8());
			numberofrandom=current;

		}
		else if(current==2){
			firstButton.setText(myGame.getA9());
			secondButton.setText(myGame.getA8());
			thirdButton.setText(myGame.getA7());
			fourthButton.setText(myGame.getA4());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA6());
			seventhButton.setText(myGame.getA1());
			eightButton.setText(myGame.getA2());
			ninethButton.setText(myGame.getA3());
			numberofrandom=current;

		}
		else if(current==3){
			firstButton.setText(myGame.getA4());
			secondButton.setText(myGame.getA7());
			thirdButton.setText(myGame.getA8());
			fourthButton.setText(myGame.getA9());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA3());
			seventhButton.setText(myGame.getA2());
			eightButton.setText(myGame.getA1());
			ninethButton.setText(myGame.getA6());
			numberofrandom=current;


		}
		else if(current==4){
			firstButton.setText(myGame.getA8());
			secondButton.setText(myGame.getA9());
			thirdButton.setText(myGame.getA3());
			fourthButton.setText(myGame.getA4());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA6());
			seventhButton.setText(myGame.getA7());
			eightButton.setText(myGame.getA1());
			ninethButton.setText(myGame.getA2());
			numberofrandom=current;

		}
		else if(current==5){
			firstButton.setText(myGame.getA1());
			secondButton.setText(myGame.getA2());
			thirdButton.setText(myGame.getA3());
			fourthButton.setText(myGame.getA4());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA6());
			seventhButton.setText(myGame.getA7());
			eightButton.setText(myGame.getA8());
			ninethButton.setText(myGame.getA9());
			numberofrandom=current;

		}
		else if(current==6){
			firstButton.setText(myGame.getA4());
			secondButton.setText(myGame.getA2());
			thirdButton.setText(myGame.getA7());
			fourthButton.setText(myGame.getA1());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA6());
			seventhButton.setText(myGame.getA3());
			eightButton.setText(myGame.getA9());
			ninethButton.setText(myGame.getA8());
			numberofrandom=current;

		}
		else if(current==7){
			firstButton.setText(myGame.getA2());
			secondButton.setText(myGame.getA4());
			thirdButton.setText(myGame.getA1());
			fourthButton.setText(myGame.getA7());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA3());
			seventhButton.setText(myGame.getA6());
			eightButton.setText(myGame.getA8());
			ninethButton.setText(myGame.getA9());
			numberofrandom=current;

		}
		else{
			firstButton.setText(myGame.getA4());
			secondButton.setText(myGame.getA7());
			thirdButton.setText(myGame.getA8());
			fourthButton.setText(myGame.getA9());
			centerButton.setText(myGame.getCenter());
			sixthButton.setText(myGame.getA3());
			seventhButton.setText(myGame.getA2());
			eightButton.setText(myGame.getA1());
			ninethButton.setText(myGame.getA6());
			numberofrandom=current;

		}
	}
	else{
		handleNoQuestions();
	}


}



/**
 * Builds full-size ImageViews that scale their image to fit centered.
 */
private class MyImageSwitcherFactory implements ViewSwitcher.ViewFactory {



	public View makeView() {
		ImageView iv = new ImageView(QuizGameActivityResume.this);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iv;
	}
}



@Override
public boolean onOptionsItemSelected(MenuItem item) {
	super.onOptionsItemSelected(item);
	System.out.println(item.getItemId());
	// Turning music off changes only the field; the stored preference is not written, so the next
	// launch reads the old setting.
	if(item.getItemId()==R.id.music){
		musicon=false;
	}

	// Ending from the menu stops the timer before gameEnds.
	if(item.getItemId()==R.id.end){
		timer.cancel();
		timer.purge();
		gameEnds();
	}
	return true;
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.gameoptions, menu);
	return true;
}



private void handleNoQuestions() {



}


/**
 * Walks the pause.xml events; starting eventType at -1 makes the first pass skip both branches and
 * just fetch the first event. The game start tag creates myAttributes, which must come before the
 * points, id and time tags that fill it. Word tags are collected and attached when the game end
 * tag closes.
 */
private void parseXMLPauseBatch(XmlPullParser parser) throws XmlPullParserException, IOException {

	Vector<String> words = new Vector<String>();
	int eventType = -1;
	while (eventType != XmlPullParser.END_DOCUMENT) {
		if (eventType == XmlPullParser.START_TAG) {


			String strName = parser.getName();
			if (strName.equalsIgnoreCase(XML_TAG_GAME)) {
				myAttributes = new GamePauseAttributes();


			}



			//To read words	                          


			if (strName.equalsIgnoreCase(XML_GAME_WORD)) {  

				String temp = parser.nextText();
				System.out.println("temp"+temp);
				words.add(temp);    
			}
			else if (strName.equalsIgnoreCase(XML_GAME_POINTS)) {
				String temp = parser.nextText();
				myAttributes.setPoints(temp);
			}
			else if (strName.equalsIgnoreCase(XML_TAG_ID)) {
				String temp = parser.nextText();
				myAttributes.setId(temp);
			}
			else if (strName.equalsIgnoreCase(XML_TAG_TIME)) {
				String temp = parser.nextText();
				myAttributes.setTime(temp);
			}






		} 
		else if (eventType == XmlPullParser.END_TAG) {

			String endName = parser.getName();
			if (endName.equalsIgnoreCase(XML_TAG_GAME)) {
				myAttributes.setWords(words);

				words = new Vector<String>();

			}
		}
		eventType = parser.next();

	}
}
/**
 * Walks lexis.xml the same way, building one GameAttributes per game element from its nine letter
 * tags, word tags and points. Each closed game element is appended to myGames, so myGames follows
 * file order and a saved id refers to that order. The word list starts fresh after each game, so
 * no two puzzles share one.
 */
private void parseXMLGameBatch(XmlPullParser parser) throws XmlPullParserException, IOException {

	GameAttributes myAttributes = null;
	Vector<String> words = new Vector<String>();
	int eventType = -1;
	while (eventType != XmlPullParser.END_DOCUMENT) {
		if (eventType == XmlPullParser.START_TAG) {


			String strName = parser.getName();
			if (strName.equalsIgnoreCase(XML_TAG_GAME)) {
				myAttributes = new GameAttributes();


			}
			//get a1 word                               
			if (strName.equalsIgnoreCase(XML_GAME_A1)) {               
				String a1 = parser.nextText();

				myAttributes.setA1(a1);

			}                       
			//get a2 word                               
			else 
				if (strName.equalsIgnoreCase(XML_GAME_A2)) {               
					String a2 = parser.nextText();

					myAttributes.setA2(a2);

				} 
				//get a3 word                                                   
				else 
					if (strName.equalsIgnoreCase(XML_GAME_A3)) {               
						String a3 = parser.nextText();

						myAttributes.setA3(a3);

					} 
					//get a4 word 
					else if (strName.equalsIgnoreCase(XML_GAME_A4)) {               
						String a4 = parser.nextText();

						myAttributes.setA4(a4);

					}

					//get the center word                                                   
					else if (strName.equalsIgnoreCase(XML_GAME_CENTER)) {               
						String center = parser.nextText();

						myAttributes.setCenter(center);

					}
					//get a6 word                                                   
					else if (strName.equalsIgnoreCase(XML_GAME_A6)) {               
						String a6 = parser.nextText();

						myAttributes.setA6(a6);

					}
					//get a7 word                                                   
					else if (strName.equalsIgnoreCase(XML_GAME_A7)) {               
						String a7 = parser.nextText();

						myAttributes.setA7(a7);

					}
					//get a8 word                                                   
					else if (strName.equalsIgnoreCase(XML_GAME_A8)) {               
						String a8 = parser.nextText();

						myAttributes.setA8(a8);

					}
					//get a9 word                                                   
					else if (strName.equalsIgnoreCase(XML_GAME_A9)) {               
						String a9 = parser.nextText();

						myAttributes.setA9(a9);

					}
					//To read words	                          


					else if (strName.equalsIgnoreCase(XML_GAME_WORD)) {  

						String temp = parser.nextText();

						words.add(temp);    
					}
					else if (strName.equalsIgnoreCase(XML_GAME_POINTS)) {
						String temp = parser.nextText();
						myAttributes.setPoints(temp);
					}





		} 
		else if (eventType == XmlPullParser.END_TAG) {

			String endName = parser.getName();
			if (endName.equalsIgnoreCase(XML_TAG_GAME)) {
				myAttributes.setWords(words);
				myGames.add(myAttributes);
				words = new Vector<String>();

			}
		}
		eventType = parser.next();

	}
}
@Override
public void onPollfishOpened() {
	// While a survey is open, timer ticks leave startTimeValue unchanged; onPollfishClosed lets
	// the countdown resume.
	hasopenedpoll=true;
	System.out.println("in open pollish");
}
@Override
public void onPollfishClosed() {
	hasopenedpoll=false;
	System.out.println("in close pollish");

}




}
