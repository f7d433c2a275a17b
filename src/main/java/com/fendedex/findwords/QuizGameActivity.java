/*
 * Runs one timed word-puzzle session over nine letter buttons. onCreate makes sure lexis.xml
 * exists in a private directory, parses it into GameAttributes entries in myGames, picks one at
 * random, shows its letters and starts a countdown in setupTimer. Letter presses build textByUser
 * and push their buttons onto myButton, so clear can undo them in reverse order; check validates
 * the word against myWordsTotal, scores it and, once every word is found, moves to another random
 * puzzle, removing it from myGames and decrementing sizeOfQuestions. The countdown, the end menu
 * item and next (with no puzzles left) all call gameEnds, which writes results.txt, saves the
 * score to shared preferences and opens ResultActivity. onPause saves pause.xml and stops the
 * clock; onResume restarts it unless the game is over.
 */
package com.fendedex.findwords;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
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
 * The two Pollfish listener callbacks only toggle hasopenedpoll, which the countdown reads on
 * every tick.
 */
public class QuizGameActivity extends QuizActivity implements PollfishOpenedListener,PollfishClosedListener{
	
	private ImageButton clearButton;
	private ImageButton checkButton;
	private ImageButton shuffleButton;
	private ImageButton nextButton;
	/**
	 * Application context used for every getDir("mydirlexi") call, so lexis.xml and pause.xml
	 * share one private directory.
	 */
	private Context con;
	
	private AdView adView;
	
	private TextView timeText;
	private TextView pointsText;
	private TextSwitcher charsText;
	private TextSwitcher resultsText;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	private Button sixthButton;
	private Button seventhButton;
	private Button eightButton;
	private Button ninethButton;
	Timer timer;
	long previous = 0; 
	/**
	 * Running score shown in pointsText; gameEnds stores it in preferences and writeXml saves it
	 * in pause.xml.
	 */
	int point=0;
	/**
	 * Becomes true the first time more than half of the current puzzle's words are found; it
	 * grants one extra change and, if next is then pressed, half the puzzle's points.
	 */
	private boolean limitreached = false;
	/**
	 * Index of the shown puzzle in allGames, which writeXml saves; displayCurrentGame recomputes
	 * it for each puzzle.
	 */
	private int selected;
	/**
	 * Changes the next button may still make. It starts at 3, drops by one per change, and rises
	 * by one when half the words are found, but only while it is at most 5, so it tops out at 6.
	 */
	private int timesToChangeGame = 3;
	/**
	 * Letters pressed for the word being built, in press order; it always has the same length as
	 * myButton.
	 */
	StringBuffer textByUser = new StringBuffer();
	/**
	 * Layout number used by the previous displayCurrentGame call, -1 before the first; it keeps
	 * two puzzles in a row from getting the same arrangement.
	 */
	int numberofrandom=-1;
	/**
	 * Puzzles not yet shown; each chosen puzzle is removed after it is displayed.
	 */
	Vector<GameAttributes> myGames = new Vector<GameAttributes>();
	/** Every puzzle in lexis.xml order; pause.xml saves the current one's index in it. */
	Vector<GameAttributes> allGames;
	/**
	 * Count of unplayed puzzles, kept equal to myGames.size() after every removal.
	 */
	private int sizeOfQuestions;
	private int tmr;
	/**
	 * Seconds left on the clock. It starts at 61 because the first timer tick runs at once and
	 * shows 60.
	 */
	int startTimeValue = 61;
	private int tempValue=startTimeValue;
	/**
	 * Letter buttons pressed for the current word, each disabled while it is in this list.
	 */
	LinkedList<Button> myButton = new LinkedList<Button>();
	/**
	 * All valid words of the shown puzzle; check tests typed words against it.
	 */
	LinkedList<String> myWordsTotal = new LinkedList<String>();
	/**
	 * Words already accepted for the shown puzzle, in the order found.
	 */
	LinkedList<String> myWordsFound = new LinkedList<String>();
	private boolean firstTime = false;
	/**
	 * Set when next reaches the last puzzle; it blocks further changes.
	 */
	boolean flag_nomore = false;
	private boolean musicon;
	MediaPlayer mp;
	/**
	 * True between the Pollfish opened and closed callbacks; the countdown skips its decrement
	 * while it is set.
	 */
	boolean hasopenedpoll = false;
	private TimerTask scanTask;
	/** Set by gameEnds: a finished game is no longer marked paused when the screen goes. */
	boolean gameOver = false;
	/** Set by onPause, which stops the countdown; onResume starts it again. */
	private boolean clockStopped = false;


	private int initialScore;
	/**
	 * The puzzle on screen; shuffleButtons and the point bonuses in the next and check handlers
	 * read it.
	 */
	GameAttributes myGameNow ;
	SharedPreferences  mGameSettings;


	/**
	 * Marks the game as paused unless it has ended, saves a snapshot to pause.xml and stops the
	 * countdown.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if ( adView != null ) {adView.pause();}
        if(mGameSettings!=null && !gameOver)
        {
        	SharedPreferences.Editor editor = mGameSettings.edit();
        	editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, true);
    	    editor.commit();
        }
    	    // pause.xml is written even after gameOver, so it also holds the final state;
    	    // serializer errors here surface as a RuntimeException.
    	    writeXml();
    		timer.cancel();
    		// Lets onResume tell a resume after a pause from the first resume after onCreate,
    		// whose timer is already running.
    		clockStopped = true;
	}
	
    @Override
	public void onConfigurationChanged(Configuration newConfig)
	{

	    super.onConfigurationChanged(newConfig);
	    // Re-initialises the Pollfish panel at the top-left after a configuration change, the same
	    // call that onResume makes.
	    PollFish.init(this, "YOUR_POLLFISH_API_KEY",
	 	           Position.TOP_LEFT, 50);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        if ( adView != null ) {adView.resume();}
    	  // Pollfish is initialised again on every resume, at the top-left.
    	  PollFish.init(this, "YOUR_POLLFISH_API_KEY",
                  Position.TOP_LEFT, 50);
    	  // setupTimer keeps the current startTimeValue, so a resumed game continues from the
    	  // seconds it had at pause time.
    	  if(clockStopped && !gameOver)
    		  setupTimer();
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        setContentView(R.layout.game);
		con = getApplicationContext();


        this.adView = (AdView)this.findViewById(R.id.adView);
        // Registers the emulator and one device as test devices, so ads shown there are test ads.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
        .build();
        
        adView.loadAd(adRequest); 
        mGameSettings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
	    // The music setting is stored as a string; an unset value defaults to "true" and any value
	    // other than "true" (in any case) turns sound off.
	    String music = mGameSettings.getString(GAME_PREFERENCES_MUSIC, "true");
		if(music.equalsIgnoreCase("true"))
	    	{
	    		musicon=true;
	    	}
	    else
		    {
		    	musicon=false;
		    }
		
        // Must run before the lexis.xml existence check below, so that a word list deleted after
        // an app update is copied again from the raw resource.
        checkVersions();
			initialScore=mGameSettings.getInt(GAME_PREFERENCES_SCORE,0);
		firstButton = (Button)findViewById(R.id.button1);
		secondButton = (Button)findViewById(R.id.button2);
		thirdButton = (Button)findViewById(R.id.button3);
		fourthButton = (Button)findViewById(R.id.button4);
		fifthButton = (Button)findViewById(R.id.button5);
		sixthButton = (Button)findViewById(R.id.button6);
		seventhButton = (Button)findViewById(R.id.button7);
		eightButton = (Button)findViewById(R.id.button8);
		ninethButton = (Button)findViewById(R.id.button9);
		clearButton = (ImageButton)findViewById(R.id.clear);
		checkButton = (ImageButton)findViewById(R.id.check);
		shuffleButton = (ImageButton)findViewById(R.id.shuffle);
		nextButton = (ImageButton)findViewById(R.id.next);
		timeText = (TextView)findViewById(R.id.times);
		timeText.setText("0");
		charsText = (TextSwitcher)findViewById(R.id.chars);
		// A TextSwitcher needs its factory before setCurrentText can create the views it switches
		// between.
		charsText.setFactory(new MyTextSwitcherFactory());
		charsText.setCurrentText(" ");
		resultsText = (TextSwitcher)findViewById(R.id.results);
		resultsText.setFactory(new MyTextSwitcherFactory());
		pointsText = (TextView)findViewById(R.id.points);
		pointsText.setText("0");
		clearButton.setEnabled(false);
		clearButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// myButton and textByUser grow together, so the last character belongs to the last
				// button in myButton; that button is re-enabled so its letter can be used again.
				int lastIndex = textByUser.length()- 1;
				if(lastIndex >= 0)
				{
				textByUser.deleteCharAt(textByUser.length()-1);
				charsText.setCurrentText(textByUser.toString());
				Button r = myButton.getLast();
				r.setEnabled(true);
				myButton.remove(r);
				}
				else
				{
					// Clear is disabled only when pressed with nothing left to remove; the next
					// letter press enables it again.
					clearButton.setEnabled(false);
				}
			}
		});
		
		shuffleButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				shuffleButtons(myGameNow);
				
			}
		});	
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
								
				// A change is allowed only while changes remain and the last puzzle has not been
				// reached through next.
				if(timesToChangeGame>0 && !flag_nomore)
				{
					// The dialog shows the count before this change is subtracted;
					// createDialogNext also adds one second to the clock.
					createDialogNext("Νέα Πίστα","Παμε σε επόμενη πίστα.Διαθέσιμες άλλες "+timesToChangeGame+" φορές",true);
					

	    		StringBuffer asfar = new StringBuffer();
	    		// The clock stops while the new puzzle is set up. startTimeValue is not reset on
	    		// this path, so the new puzzle inherits the seconds left plus the dialog's extra
	    		// second.
	    		timer.cancel();
	    		
					Random random = new Random();
					if (sizeOfQuestions > 0) {
					
						int index;
						if(sizeOfQuestions>1)
						{
							// nextInt(n) yields 0..n-1. With 5 puzzles left the index is 0..4.
							index = random.nextInt(sizeOfQuestions);
						}
						else
						{
							index=0;
						}
						
						// Half-points use integer division: a puzzle worth "45" adds 22. points
						// must hold a decimal integer string, or Integer.valueOf throws.
						if(limitreached)
						{
							point+=Integer.valueOf(myGameNow.points)/2;
							limitreached =false;
						}
	    			pointsText.setText(String.valueOf(point));
	    			// removeAll of the list itself empties it.
	    			myWordsTotal.removeAll(myWordsTotal);
	    			myWordsFound.removeAll(myWordsFound);
	    			// The letters typed so far are dropped and their buttons freed for the new puzzle.
	    			textByUser = new StringBuffer("");
	    			charsText.setCurrentText(textByUser.toString());
	    			// Buttons used for the abandoned word are enabled again before the new letters
	    			// are placed on them.
	    			for(int e=0;e<myButton.size();e++)
	    			{
	    				myButton.get(e).setEnabled(true);
	    			}
	    			myButton.clear();
					
					// Copies the new puzzle's words while index still refers to it.
					for(int i=0;i<myGames.get(index).getWords().size();i++)
					{
						myWordsTotal.add(myGames.get(index).getWords().get(i));
					}

	    			limitreached = false;
	    			setupTimer();
	    			
	    			// The puzzle is shown before it is removed, because index points into the
	    			// vector as it is now. After the removal, sizeOfQuestions is decremented to
	    			// count the puzzles still unplayed.
	    			displayCurrentGame(myGames.get(index),sizeOfQuestions);
	    			myGames.remove(index);
	    			// Shows 0 of N, because the found list was just emptied.
	    			asfar.append("Βρέθηκαν : ("+myWordsFound.size()+"/"+myWordsTotal.size()+") ");
					resultsText.setCurrentText(asfar);
					sizeOfQuestions--;
					timesToChangeGame--;

	    			
	    			// When next has taken the last puzzle, further changes are blocked and a
	    			// warning dialog is shown.
	    			if(sizeOfQuestions==0)
	    			{
	    				timesToChangeGame=0;
	    				flag_nomore = true;
	    				createDialog("Προσοχή","Τελευταίο παιχνίδι!!",true);
	    			}
					}
					else
					{
	    				// Reached when sizeOfQuestions is already 0 but changes remain, which
	    				// happens after check has moved to the last puzzle, because that path does
	    				// not set flag_nomore.
	    				timer.cancel();
	    				timer.purge();
	    				gameEnds();
	    				
					}
				}
				else
				{
					// With no changes left, next ends the game only when no puzzles remain;
					// otherwise it shows a refusal.
					if(sizeOfQuestions==0)
					{
	    				timer.cancel();
	    				timer.purge();
	    				gameEnds();
						
					}
					else
						createDialog("Προσοχή","Δεν μπορείς να αλλάξεις παιχνίδι!",false);
				}
			}
		});
		
		checkButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String temp = textByUser.toString();
				// fifthButton holds the centre letter and is disabled once pressed, so an enabled
				// fifthButton means the word lacks the centre.
				if(fifthButton.isEnabled())
					createDialog("Προσοχή","Πρέπει να επιλεχθεί το κεντρικό γράμμα",false);
				else 
				if(temp.length()>=4)
				{
				// Matching is exact and case-sensitive against the puzzle's word list.
				if(myWordsTotal.contains(temp))
				{
					if(!myWordsFound.contains(temp))
					{
						myWordsFound.add(temp);
						// A nine-character word uses every button, so it gets the star dialog
						// instead of the normal one.
						if(temp.length()==9)
						{
							createDialogS("Τέλεια","Μπράβο!!!Βρήκες τη μεγαλύτερη λέξη του Puzzle "+temp+"!");
						}
						else
						{
							createDialog("Τέλεια","Μπράβο!!!Βρήκες τη λέξη "+temp+"!",true);
						}
						point+=calculatePoints(temp);
						pointsText.setText(String.valueOf(point));
						
						// Each new word adds 16 seconds, and the dialog above adds one more: 30
						// seconds left becomes 47.
						startTimeValue+=16;
			    		StringBuffer asfar = new StringBuffer();
					    // Joins the found words with commas, with a space before the last one: A,
					    // B and C give "A,B, C".
					    for(int x=0;x<myWordsFound.size();x++)
					    {
					    	if(x!=myWordsFound.size()-1)
					    	{
					    		asfar.append(myWordsFound.get(x));
					    		asfar.append(",");
					    	}
					    	else
					    	{
					    		asfar.append(" "+myWordsFound.get(x));
					    	}
					    }
					    asfar.append("\nΒρέθηκαν : ("+myWordsFound.size()+"/"+myWordsTotal.size()+") ");
						resultsText.setCurrentText(asfar);		
						
						// Share of words found as a percentage: 6 of 10 gives 60.0, which passes
						// the 50 test.
						double len = (double)(myWordsFound.size()) / (double)(myWordsTotal.size()) * 100.0 ;
						
						// !limitreached restricts the bonus change to the first time the share
						// passes 50% for this puzzle.
						if(len>50.0 && !limitreached)
						{
							if(timesToChangeGame<=5)
								timesToChangeGame++;
							limitreached =true;
						}
						
				    	// Once every word is found, the player gets the full puzzle points plus a
				    	// time bonus and moves on.
				    	if(myWordsFound.size()==myWordsTotal.size())
				    	{
				    		createDialog("Πολύ καλά","Μπράααβο!Βρήκες όλες τις λέξεις",true);
				    		// The word list text is dropped so the buffer can carry only the new
				    		// puzzle's count line.
				    		asfar.delete(0, asfar.length());
	    					
				    		timer.cancel();
	    					
							Random random = new Random();
							if (sizeOfQuestions > 0) {
							
								int index;
								if(sizeOfQuestions>1)
								{
									index = random.nextInt(sizeOfQuestions);
								}
								else
								{
									index=0;
								}

								// The time bonus reads startTimeValue after this word's 17 extra
								// seconds: under 5 gives 50, 5 to 10 gives 100, 11 to 20 gives
								// 200, 21 to 30 gives 300 and above 30 gives 400. For example, 25
								// seconds adds 300.
								point+=Integer.valueOf(myGameNow.points);
								if (startTimeValue >= 5 && startTimeValue <= 10)
									point += 100;
								else if (startTimeValue > 10
										&& startTimeValue <= 20)
									point += 200;
								else if (startTimeValue < 5)
									point += 50;
								else if (startTimeValue > 20
										&& startTimeValue <= 30)
									point += 300;
								else
									point += 400;

									pointsText.setText(String.valueOf(point));
	
					    			limitreached = false;
					    			myWordsTotal.removeAll(myWordsTotal);
					    			myWordsFound.removeAll(myWordsFound);
								
									for(int i=0;i<myGames.get(index).getWords().size();i++)
									{
										myWordsTotal.add(myGames.get(index).getWords().get(i));
									}
					    			// A solved puzzle gets a full clock again, unlike a change
					    			// through next.
					    			startTimeValue = 61;
					    			setupTimer();
					    			displayCurrentGame(myGames.get(index),sizeOfQuestions);
					    			myGames.remove(index);
					    			asfar.append("Βρέθηκαν : ("+myWordsFound.size()+"/"+myWordsTotal.size()+") ");
									resultsText.setCurrentText(asfar);
									sizeOfQuestions--;
					    			// Only a warning is shown here; flag_nomore stays false, so a
					    			// later next press ends the game through the
					    			// sizeOfQuestions==0 path.
					    			if(sizeOfQuestions==0)
					    			{
					    				createDialog("Προσοχή","Τελευταίο παιχνίδι!!",true);
				    					
					    			}
									}
									else
									{
										// The clock was already cancelled above, so gameEnds runs
										// with no timer active.
										gameEnds();
									}
								
				    	}
					}
					else
					{
						// Repeats use the four-argument dialog, which shows the already-found icon
						// and adds 2 seconds instead of 1.
						createDialog("Κρίμα","Έχει ήδη βρεθεί η λέξη "+temp+"!",false,true);
					}
				}
				else
				{
					// Every dialog adds time, so a wrong word still gives back one second.
					createDialog("Κρίμα!!!","Δεν υπάρχει η λέξη αυτή στη λίστα!!!",false);
				}
				// After any word of four or more letters is checked, right or wrong, the typed
				// word is emptied and all its buttons are released.
				textByUser = new StringBuffer("");
				charsText.setCurrentText(textByUser.toString());	
				for(int e=0;e<myButton.size();e++)
				{
					myButton.get(e).setEnabled(true);
				}				
				myButton.clear();
				}
				else
				{
					createDialog("Προσοχή","Λέξεις πάνω από 3 χαρακτήρες επιτρέπονται",false);
				}
					
			}
		});

		
		 // All nine letter handlers follow this pattern: append the button's text, disable the
		 // button so its letter is used once per word, record it in myButton for clear, and enable
		 // clear.
		 firstButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
				 clearButton.setEnabled(true);
					String x = firstButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					firstButton.setEnabled(false);
					myButton.add(firstButton);
			  } 
			  
			 }); 
		
		 secondButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = secondButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());
					secondButton.setEnabled(false);
					myButton.add(secondButton);
			  } 
			  
			 });
		 
		 thirdButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = thirdButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					thirdButton.setEnabled(false);
					myButton.add(thirdButton);
						  
			  } 
			  
			 }); 

		 fourthButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = fourthButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					fourthButton.setEnabled(false);
					myButton.add(fourthButton);
			  } 
			  
			 }); 

		 // Disabling the centre button is what check tests to confirm the centre letter is in the
		 // word.
		 fifthButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = fifthButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					fifthButton.setEnabled(false);
					myButton.add(fifthButton);
			  } 
			  
			 }); 

		 sixthButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = sixthButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					sixthButton.setEnabled(false);
					myButton.add(sixthButton);
			  } 
			  
			 });	   
		 seventhButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = seventhButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					seventhButton.setEnabled(false);
					myButton.add(seventhButton);
			  } 
			  
			 });	   
		 eightButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = eightButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					eightButton.setEnabled(false);
					myButton.add(eightButton);
			  } 
			  
			 });	   
		 ninethButton.setOnClickListener(new Button.OnClickListener() {
			  
			  public void onClick(View v) { 
					clearButton.setEnabled(true);
					String x = ninethButton.getText().toString();
					textByUser.append(x);
					charsText.setCurrentText(textByUser.toString());	
					ninethButton.setEnabled(false);
					myButton.add(ninethButton);
			  } 
			  
			 });	   
		 
			// lexis.xml lives in the app's private "mydirlexi" directory and is copied from the
			// raw resource on first run or after an app update.
			File root = con.getDir("mydirlexi", MODE_PRIVATE);
			File finafile = new File(root, "lexis.xml");

			// On first run, copy the bundled word list into the private directory
			if(!finafile.exists())
				try{
			    Resources res =  getResources();
				InputStream rawStream=res.openRawResource(R.raw.lexis);
				writeXMLFromRawToExternalDisk(rawStream);
				rawStream.close();
					finafile = new File(root, "lexis.xml");

				}
				catch(Exception e){
				}


				InputStream in;
	               try {
					in = new BufferedInputStream(new FileInputStream(finafile),20000);
			             	XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			        		XmlPullParser parser = factory.newPullParser();
			        		
			        		// A null encoding lets the pull parser detect it from the XML
			        		// declaration.
			        		parser.setInput(in,null);	

       	                 	
			        		if(parser!=null)
			        		{	
	           	                    try {
										// Parse failures are logged, and games completed before
										// the failure stay in myGames.
										parseXMLGameBatch(parser);
									} catch (XmlPullParserException e) {
										Log.e(DEBUG_TAG, "Pull Parser failure",e);
									}
	                    catch (IOException e) {
                    	Log.e(DEBUG_TAG, "IO Exception parsing XML",e);
                    }
                }
                        Random random = new Random();
			       
                   sizeOfQuestions = myGames.size();
                   // Snapshot taken before any removal, so allGames keeps lexis.xml order and
                   // indexOf on it gives stable indexes for pause.xml.
                   allGames = new Vector<GameAttributes>(myGames);
                   // Random.nextInt throws IllegalArgumentException for 0, so lexis.xml must hold
                   // at least one game.
                   selected = random.nextInt(sizeOfQuestions);
	                for(int i=0;i<myGames.get(selected).getWords().size();i++)
					{
						myWordsTotal.add(myGames.get(selected).getWords().get(i));
					}

		resultsText.setCurrentText("\nΒρέθηκαν : (0/"+myWordsTotal.size()+")");
                // The count passed still includes the chosen puzzle, so displayCurrentGame takes
                // its size>0 branch.
                displayCurrentGame(myGames.get(selected),sizeOfQuestions);
               myGames.remove(selected);
               sizeOfQuestions--;
                setupTimer();
                // The stream is closed only when setup reaches this point.
                in.close();

                } catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
	}


	 /**
	  * Cancels any running timer first, so only one countdown ticks at a time. The Handler binds
	  * to the calling thread, the UI thread for every caller shown, so each tick updates views
	  * there.
	  */
	 synchronized void setupTimer(){

	        if(timer!=null)
	        {
	            timer.cancel();
	            timer=null;
	        }
	        
		    	timer = new Timer();
	            final Handler handler = new Handler();

	                 scanTask = new TimerTask() {
	                    @Override
	                    public void run()
	                    {
	                        handler.post( new Runnable()
	                        {
	                            public void run()
	                            {
	                            	
	                                // The countdown is frozen while a survey is open
	                                if(!hasopenedpoll)
	                                {
		                                
			                    		startTimeValue--;
			                            timeText.setText(String.valueOf(startTimeValue));
			                            // With 2, 1 or 0 seconds left, the next button is
			                            // disabled; time added by found words enables it again.
			                            if(startTimeValue<3 && startTimeValue>=0)
			                            {
			                            	nextButton.setEnabled(false);
			                            }
			                            else
			                            	nextButton.setEnabled(true);
			                            
			                            if(startTimeValue==0){
			                            	// timer here is the field at tick time, the timer this
			                            	// method created, since a later setupTimer call would
			                            	// have cancelled this task.
			                            	timer.cancel();
			                            	timer.purge();
			                            	gameEnds();
			                            }
	                                }
	                            }
	                        });
	                    }
	                };

	        // The first run has no delay and later runs come every 1000 ms, so each call takes a
	        // second off at once: 61 shows 60.
	        timer.scheduleAtFixedRate(scanTask,0,1000);
	    }
	 
	    
  /**
   * Ends the session and hands over to ResultActivity without finishing this activity.
   */
  private void gameEnds() {
		    	
	  SharedPreferences.Editor editor = mGameSettings.edit();
	  // Set before startActivity, because launching ResultActivity pauses this activity and
	  // onPause must then leave GAME_PREFERENCES_HAS_PAUSED unset.
	  gameOver = true;
	  // results.txt lists the words of the puzzle on screen only.
	  writeCorrectAnswersToFile();
	  // The session score goes under the temp key; the paused flag is cleared so the game is not
	  // treated as resumable.
	  editor.putInt(GAME_PREFERENCES_SCORE_TEMP, point);
	    editor.putBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
		editor.commit();
		System.out.println("terma?");
		    	startActivity(new Intent(QuizGameActivity.this, ResultActivity.class));
	}

/**
 * Compares the installed versionCode with the stored one and deletes lexis.xml when the app is
 * newer. On first run the stored value is -1, so both blocks run: version 7 is stored and any
 * existing lexis.xml is deleted.
 */
private void checkVersions() {
    int version = 0;
	try {
		// If the package lookup fails, version stays 0, which is not greater than any stored
		// version.
		version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
	
	e.printStackTrace();
}
    int version_simple = mGameSettings.getInt(GAME_PREFERENCES_VERSION_SIMPLE,-1);
    if(version_simple == -1)
    {
    	SharedPreferences.Editor editor = mGameSettings.edit();
    	editor.putInt(GAME_PREFERENCES_VERSION_SIMPLE, version);
	    editor.commit();
    }

   // A newer app version drops the cached word list so it is copied again
   if(version>version_simple)
   {
		File root = con.getDir("mydirlexi", MODE_PRIVATE);
		File finafile = new File(root, "lexis.xml");

		if(finafile.exists())
			finafile.delete();
		SharedPreferences.Editor editor = mGameSettings.edit();
		editor.putInt(GAME_PREFERENCES_VERSION_SIMPLE, version);
	    editor.commit();
   }	
	}
	

/**
 * Creates a new MediaPlayer for each sound and releases it when playback completes; mp holds only
 * the most recent one.
 */
private void playMusic(boolean success) {
	if(musicon)
	{
	   if(success)
           mp = MediaPlayer.create(QuizGameActivity.this,R.raw.success);
   	else
       	mp=MediaPlayer.create(QuizGameActivity.this,R.raw.error);
   	mp.start();
   	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           public void onCompletion(MediaPlayer mp) {
               mp.release();
           }
       });	
	}
}


	/**
	 * Writes every word of the current puzzle with the found ones in brackets, after a heading
	 * with the total: words AB, CD and EF with CD found give "(3): AB,[CD],EF" after the heading
	 * word.
	 */
	private void writeCorrectAnswersToFile() {
		StringBuffer asfar = new StringBuffer();
		asfar.append("ΟΛΕΣ ("+myWordsTotal.size()+"): ");
	    for(int x=0;x<myWordsTotal.size();x++)
	    {
	    	if(x!=myWordsTotal.size()-1)
	    	{
	    		if(myWordsFound.contains(myWordsTotal.get(x)))
	    		{
	    			asfar.append("["+myWordsTotal.get(x)+"]");
	    			asfar.append(",");
	    		}
				else
				{
					asfar.append(myWordsTotal.get(x));
					asfar.append(",");
				}
	    	}
	    	else
	    	{
	    		if(myWordsFound.contains(myWordsTotal.get(x)))
	    		{
					asfar.append("[");
					asfar.append(myWordsTotal.get(x)+"]");
	    		}
				else
				{
					asfar.append("");
					asfar.append(myWordsTotal.get(x));
				}
	    			
			}
	    }
				
		try {
			// MODE_PRIVATE replaces any earlier results.txt in the app's files directory.
			FileOutputStream fOut = openFileOutput("results.txt",MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 

			osw.write(asfar.toString());

			osw.close();
		    fOut.close();
		} catch (Exception e) {
		e.printStackTrace(System.err);
	}
	}


	/**
	 * Scores by length: 4 gives 5, 5 gives 10, 6 gives 15, 7 gives 20, 8 gives 25, and any other
	 * length gives 40. check only passes words of four or more letters.
	 */
	private int calculatePoints(String string) {
		
		 if(string.length()==4)
			 return 5;
		 else if(string.length()==5)
			 return 10;
		 else if(string.length()==6)
			 return 15;
		 else if(string.length()==7)
			 return 20;
		 else if(string.length()==8)
			 return 25;
		 else 
			 return 40;
		
	}


	/**
	 * Saves points, seconds left, the current puzzle's index in lexis.xml and the found words as XML
	 * in pause.xml. Serializer errors are rethrown unchecked; file errors are only logged.
	 */
	private void writeXml()
    {
		
		   XmlSerializer serializer = Xml.newSerializer();
		   StringWriter writer = new StringWriter();
		   
		   
		   try {
			serializer.setOutput(writer);
	           // Declares the document standalone in the XML header.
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
			// The saved id is the puzzle's position in allGames, that is, its order in lexis.xml.
			serializer.text(String.valueOf(selected));
			serializer.endTag("", XML_TAG_ID);
			
				// Writes one element per found word, in the order the words were found.
				for(int i=0;i<myWordsFound.size();i++)
				{
					serializer.startTag("", XML_GAME_WORD);
					serializer.text(String.valueOf(myWordsFound.get(i)));
					serializer.endTag("", XML_GAME_WORD);
				}
				
				serializer.endTag("", XML_TAG_GAME);
				
				serializer.endDocument();
				
				 try {
				    		
				        
					// pause.xml sits next to lexis.xml and is overwritten on each save.
					File root = con.getDir("mydirlexi", MODE_PRIVATE);
					FileOutputStream out;
					
					out = new FileOutputStream(
					    new File(root, "pause.xml"));

						OutputStreamWriter osw = new OutputStreamWriter(out); 
                      
				        System.out.println(writer.toString());
						osw.write(writer.toString());
						osw.close();
						
						}
						catch (ProtocolException e) {
						e.printStackTrace();
							} catch (FileNotFoundException e) {
						e.printStackTrace();
						} catch (IOException e) {
						e.printStackTrace();
							}
		   }
		   catch (Exception e)
		   {
			   throw new RuntimeException(e);
		   }


    
	}

	/**
	 * Copies the given stream into lexis.xml in the private "mydirlexi" directory, replacing any
	 * existing file; the caller in onCreate closes the input and ignores the result.
	 */
	private boolean writeXMLFromRawToExternalDisk(InputStream input) {
		FileOutputStream out;
		 try {
			    		
			        
				File root = con.getDir("mydirlexi", MODE_PRIVATE);
				out = new FileOutputStream(
				    new File(root, "lexis.xml"));
				    
				    byte[] buffer = new byte[1024];
				    int len;
				    // read returns -1 at end of stream, which ends the loop.
				    while ((len = input.read(buffer)) > 0) {
				        out.write(buffer, 0, len);
				    }
				    out.close();
				    return true;

		 }
		 catch (ProtocolException e) {
			e.printStackTrace();
				} catch (FileNotFoundException e) {
			e.printStackTrace();
			}
			catch (IOException e) {
			e.printStackTrace();
				}
		
		return true;

    
	
	}
	


    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Acts only on the first back press, not on key repeats; it stops the clock, stores 61
		// under the timer key, opens the menu and finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			timer.cancel();
			SharedPreferences.Editor editor = mGameSettings.edit();
		  	editor.putInt(GAME_PREFERENCES_TIMER, 61);
		  	editor.commit();
			startActivity(new Intent(this, QuizMenuActivity.class));
			finish();
		    handled = true;
	    	} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			
	    		// Home opens the menu and calls onPause directly, which marks the game paused,
	    		// saves pause.xml and stops the clock.
	    		startActivity(new Intent(this, QuizMenuActivity.class));
 			onPause();
			
					
		} 
	    	
	    // Keys not handled above go to the default handling.
	    if (!handled) {handled = super.onKeyDown(keyCode, event);}

	    return handled;
	}
    /**
     * Shows the shared dialog layout with a valid or invalid icon, adds one second to the clock,
     * plays the matching sound, and dismisses the dialog 1200 ms later on the UI thread.
     */
    private void createDialog(String title, String keimeno,boolean success)
	 {
    	final Dialog dialog = new Dialog(this);
    	dialog.setContentView(R.layout.custom_dialog);
    	dialog.setTitle(title);
    	TextView text = (TextView) dialog.findViewById(R.id.text);
    	text.setText(keimeno);
    	ImageView image = (ImageView) dialog.findViewById(R.id.image);
    	if(success)
    	{
    		image.setImageResource(R.drawable.icon_word_valid);
    	}
    	else
    	{
    		image.setImageResource(R.drawable.icon_word_invalid);
    	}
    	dialog.show();
    	startTimeValue++;
    	playMusic(success);

    	final Handler handler = new Handler();
 
     	handler.postDelayed(new Runnable()
	     {
	                 public void run()
	                 {
	                	 dialog.dismiss(); 
	                 }
	     },1200);
    	
    }
    /**
     * Same as createDialog, but the dialog stays up for 2000 ms so the change count can be read.
     */
    private void createDialogNext(String title, String keimeno,boolean success)
	 {
	    	final Dialog dialog = new Dialog(this);
	    	dialog.setContentView(R.layout.custom_dialog);
	    	dialog.setTitle(title);
	    	TextView text = (TextView) dialog.findViewById(R.id.text);
	    	text.setText(keimeno);
	    	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	    	if(success)
	    	{
	    		image.setImageResource(R.drawable.icon_word_valid);
	    	}
	    	else
	    	{
	    		image.setImageResource(R.drawable.icon_word_invalid);
	    	}
	    	dialog.show();
	    	startTimeValue++;
	    	playMusic(success);

	    	final Handler handler = new Handler();
	 
	     	handler.postDelayed(new Runnable()
		     {
		                 public void run()
		                 {
		                	 dialog.dismiss(); 
		                 }
		     },2000);
	    }
		

    /**
     * Variant with the star icon for a nine-letter word; it always plays the success sound and
     * adds one second.
     */
    private void createDialogS(String title, String keimeno)
	 {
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

    	final Handler handler = new Handler();
 
     	handler.postDelayed(new Runnable()
	     {
	                 public void run()
	                 {
	                	 dialog.dismiss(); 
	                 }
	     },1200);
    	
    }


    /**
     * warning selects the already-found icon; success still picks the sound. This dialog adds 2
     * seconds.
     */
    private void createDialog(String title, String keimeno,boolean success,boolean warning)
	 {
    	final Dialog dialog = new Dialog(this);
    	dialog.setContentView(R.layout.custom_dialog);
    	dialog.setTitle(title);
    	TextView text = (TextView) dialog.findViewById(R.id.text);
    	text.setText(keimeno);
    	ImageView image = (ImageView) dialog.findViewById(R.id.image);
    	if(warning)
    		image.setImageResource(R.drawable.icon_word_existing);
    	else
    		image.setImageResource(R.drawable.icon_word_invalid);
    	dialog.show();
    	startTimeValue+=2;
    	playMusic(success);

    	final Handler handler = new Handler();
 
     	// Dismissal is scheduled on the UI thread, like the other dialogs.
     	handler.postDelayed(new Runnable()
	     {
	                 public void run()
	                 {
	                	 dialog.dismiss(); 
	                 }
         },1200);
    	
    }

	/**
	 * Builds the same centred white 15sp text view as MyTextSwitcherFactory.
	 */
	private class MyTextSwitcherFactoryWhite implements ViewSwitcher.ViewFactory {
		public View makeView() {

		TextView textView = new TextView(QuizGameActivity.this);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(15);
		return textView;
		
		}
}
	
	/**
	 * Builds image views that fill their parent and scale the image to fit, centred.
	 */
	private class MyImageSwitcherFactory implements ViewSwitcher.ViewFactory {
	    public View makeView() {
	        ImageView imageView = new ImageView(QuizGameActivity.this);
	        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        imageView.setLayoutParams(new
	            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
	            FrameLayout.LayoutParams.MATCH_PARENT));
	        return imageView;
	    }
	}

	
	/**
	 * Makes the centred white 15sp TextViews for both TextSwitchers; ViewSwitcher asks for two
	 * views so it can switch between them.
	 */
	private class MyTextSwitcherFactory implements ViewSwitcher.ViewFactory {
		public View makeView() {
		TextView textView = new TextView(QuizGameActivity.this);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(15);
		return textView;
		}
}

	/**
	 * Reassigns letters only to buttons that are still enabled, other than the fifth. Letters on used
	 * buttons and the centre stay put and are taken out of the pool, so every letter still appears
	 * once. List.remove drops just one matching entry, so a repeated letter used once remains
	 * available once. The fifth button always ends up showing the centre letter.
	 */
	private void shuffleButtons(GameAttributes myGame)
	{
		// The shuffled puzzle becomes the current one, which the next and check bonuses use.
		myGameNow=myGame;
		LinkedList<Button> tempListButton = new LinkedList<Button>();
		LinkedList<String> tempListgame = new LinkedList<String>();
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
		tempListButton.add(fifthButton);
		tempListButton.add(sixthButton);
		tempListButton.add(seventhButton);
		tempListButton.add(eightButton);
		tempListButton.add(ninethButton);
		LinkedList<Button> toShuffleButton = new LinkedList<Button>();
		
		// Letters already used, and the centre, keep their buttons; only the other free ones are shuffled
		for(int i=0;i<tempListButton.size();i++)
		{
			// fifthButton is left out even when enabled, so the centre never moves.
			if(tempListButton.get(i).isEnabled() && tempListButton.get(i)!=fifthButton)
				toShuffleButton.add(tempListButton.get(i));
			else
				tempListgame.remove(tempListButton.get(i).getText());
		}

		// The buttons are shuffled, not the letters; the letters left in the pool go to the
		// shuffled buttons in pool order.
		Collections.shuffle(toShuffleButton);
		System.out.println(toShuffleButton.size());
		   for(int z=0;z<toShuffleButton.size();z++)
		    {
			   toShuffleButton.get(z).setText(tempListgame.get(z));
			   fifthButton.setText(myGameNow.getCenter());
		    }
    
	}

	private void displayCurrentGame(GameAttributes myGame, int size)
	{
		myGameNow=myGame;
		// Updates selected so that writeXml saves this puzzle's lexis.xml position.
		selected=allGames.indexOf(myGame);
		if(size>0)
		{
			// Every button gets the default background again before the new letters are placed.
			firstButton.setBackgroundResource(android.R.drawable.btn_default);
			secondButton.setBackgroundResource(android.R.drawable.btn_default);
			thirdButton.setBackgroundResource(android.R.drawable.btn_default);
			fourthButton.setBackgroundResource(android.R.drawable.btn_default);
			fifthButton.setBackgroundResource(android.R.drawable.btn_default);
			sixthButton.setBackgroundResource(android.R.drawable.btn_default);
			seventhButton.setBackgroundResource(android.R.drawable.btn_default);
			eightButton.setBackgroundResource(android.R.drawable.btn_default);
			ninethButton.setBackgroundResource(android.R.drawable.btn_default);
			Random random = new Random();
			 // current is 1 to 7 and is redrawn while it equals the previous layout number. Each
			 // branch places the eight outer letters in a fixed order, always with the centre on
			 // fifthButton.
			 int current = random.nextInt(7) + 1;
			 while(current==numberofrandom)
			 {
				 current = random.nextInt(7) + 1;
			 }
			 
			   if(current==1)
			   {
				   firstButton.setText(myGame.getA2());
				   secondButton.setText(myGame.getA1());
				   thirdButton.setText(myGame.getA4());
				   fourthButton.setText(myGame.getA6());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA3());
				   seventhButton.setText(myGame.getA7());
				   eightButton.setText(myGame.getA8());
				   ninethButton.setText(myGame.getA9());
			    	numberofrandom=current;
			   }
			   else if(current==5)
			   {
				   firstButton.setText(myGame.getA4());
				   secondButton.setText(myGame.getA1());
				   thirdButton.setText(myGame.getA3());
				   fourthButton.setText(myGame.getA2());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA6());
				   seventhButton.setText(myGame.getA9());
				   eightButton.setText(myGame.getA7());
				   ninethButton.setText(myGame.getA8());
			    	numberofrandom=current;
				   
			   }
			   else if(current==2)
			   {
				   firstButton.setText(myGame.getA9());
				   secondButton.setText(myGame.getA8());
				   thirdButton.setText(myGame.getA7());
				   fourthButton.setText(myGame.getA4());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA6());
				   seventhButton.setText(myGame.getA1());
				   eightButton.setText(myGame.getA2());
				   ninethButton.setText(myGame.getA3());
			    	numberofrandom=current;
				   
			   }
			   else if(current==3)
			   {
				   firstButton.setText(myGame.getA4());
				   secondButton.setText(myGame.getA7());
				   thirdButton.setText(myGame.getA8());
				   fourthButton.setText(myGame.getA9());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA3());
				   seventhButton.setText(myGame.getA2());
				   eightButton.setText(myGame.getA1());
				   ninethButton.setText(myGame.getA6());
			    	numberofrandom=current;
				   
			   }
			   else if(current==4)
			   {
				   firstButton.setText(myGame.getA8());
				   secondButton.setText(myGame.getA9());
				   thirdButton.setText(myGame.getA3());
				   fourthButton.setText(myGame.getA4());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA6());
				   seventhButton.setText(myGame.getA7());
				   eightButton.setText(myGame.getA1());
				   ninethButton.setText(myGame.getA2());
			    	numberofrandom=current;
				   
			   }
			   else if(current==5)
			   {
				   firstButton.setText(myGame.getA1());
				   secondButton.setText(myGame.getA2());
				   thirdButton.setText(myGame.getA3());
				   fourthButton.setText(myGame.getA4());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA6());
				   seventhButton.setText(myGame.getA7());
				   eightButton.setText(myGame.getA8());
				   ninethButton.setText(myGame.getA9());
			    	numberofrandom=current;
				   
			   }
			   else if(current==6)
			   {
				   firstButton.setText(myGame.getA4());
				   secondButton.setText(myGame.getA2());
				   thirdButton.setText(myGame.getA7());
				   fourthButton.setText(myGame.getA1());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA6());
				   seventhButton.setText(myGame.getA3());
				   eightButton.setText(myGame.getA9());
				   ninethButton.setText(myGame.getA8());
			    	numberofrandom=current;
				   
			   }
			   else if(current==7)
			   {
				   firstButton.setText(myGame.getA2());
				   secondButton.setText(myGame.getA4());
				   thirdButton.setText(myGame.getA1());
				   fourthButton.setText(myGame.getA7());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA3());
				   seventhButton.setText(myGame.getA6());
				   eightButton.setText(myGame.getA8());
				   ninethButton.setText(myGame.getA9());
					   numberofrandom=current;
			   }
			   else 
			   {
				   firstButton.setText(myGame.getA4());
				   secondButton.setText(myGame.getA7());
				   thirdButton.setText(myGame.getA8());
				   fourthButton.setText(myGame.getA9());
				   fifthButton.setText(myGame.getCenter());
				   sixthButton.setText(myGame.getA3());
				   seventhButton.setText(myGame.getA2());
				   eightButton.setText(myGame.getA1());
				   ninethButton.setText(myGame.getA6());
			    	numberofrandom=current;
				   
			   }
				
		}
		else
			handleNoQuestions();

    
	}


	/**
	 * The music item turns sound off only for this activity, since the preference is not written;
	 * the end item stops the clock and ends the game. true is returned for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		System.out.println(item.getItemId());
		if(item.getItemId()==R.id.music)
	        {
              	musicon=false;
	            }
	        	
	        	if(item.getItemId()==R.id.end)
	            {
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
		    // Menu entries come from the gameoptions resource.
		    inflater.inflate(R.menu.gameoptions,menu);
		    return true;
		}

	private void handleNoQuestions() 
	{
}

	/**
	 * Walks the pull events until the end of the document. A game start tag opens a new
	 * GameAttributes, each child element's text fills one field or adds a word, and the game end
	 * tag attaches the words and appends the game to myGames. Letter, word and points elements
	 * must sit inside a game element, or myAttributes is null when a setter is called.
	 */
	private void parseXMLGameBatch(XmlPullParser parser) throws XmlPullParserException, IOException   {
	       int eventType = -1;       
	       GameAttributes myAttributes = null;
	       Vector<String> words =new Vector<String>();
	       while (eventType != XmlPullParser.END_DOCUMENT){
	    	   	// nextText moves the parser to the child's end tag, so its text is read once and
	    	   	// the loop continues after it.
	    	   	eventType = parser.next();
	    		
	    		if (eventType == XmlPullParser.START_TAG){
	               String strName = parser.getName();

	               if (strName.equalsIgnoreCase(XML_TAG_GAME)){
	                       myAttributes = new GameAttributes();
	               }
	              
					if(strName.equalsIgnoreCase(XML_GAME_A1))
						{
		                 String a1 = parser.nextText();
	                     myAttributes.setA1(a1);
						}
					else if(strName.equalsIgnoreCase(XML_GAME_A2))
					{
	                 String a2 = parser.nextText();
                     myAttributes.setA2(a2);
					}
					else if(strName.equalsIgnoreCase(XML_GAME_A3))
					{
		             String a3 = parser.nextText();
                     myAttributes.setA3(a3);
					}
					else if(strName.equalsIgnoreCase(XML_GAME_A4))
					{
						String a4 = parser.nextText();
                     myAttributes.setA4(a4);
					}
					else if(strName.equalsIgnoreCase(XML_GAME_CENTER))
					{
                 String center = parser.nextText();
                 myAttributes.setCenter(center);
					}
						else if(strName.equalsIgnoreCase(XML_GAME_A6))
						{
		                 String a6 = parser.nextText();
	                     myAttributes.setA6(a6);
						}
						else if(strName.equalsIgnoreCase(XML_GAME_A7))
						{
			                 String a7 = parser.nextText();
		                     myAttributes.setA7(a7);

						}
						else if(strName.equalsIgnoreCase(XML_GAME_A8))
						{
			                 String a8 = parser.nextText();
		                     myAttributes.setA8(a8);

						}
						else if(strName.equalsIgnoreCase(XML_GAME_A9))
						{
			                 String a9 = parser.nextText();
		                     myAttributes.setA9(a9);

						}
						else if(strName.equalsIgnoreCase(XML_GAME_WORD))
						{
			                 String temp = parser.nextText();
		                     words.add(temp);

						}
						else if(strName.equalsIgnoreCase(XML_GAME_POINTS))
						{
			                 String temp = parser.nextText();
		                     myAttributes.setPoints(temp);

						}
    			}
	    		else if(eventType == XmlPullParser.END_TAG && (parser.getName().equalsIgnoreCase(XML_TAG_GAME)))
    	        {
    		     myAttributes.setWords(words);
    		    	myGames.add(myAttributes);
    		    	// Starting a new vector, instead of clearing this one, leaves the list passed
    		    	// to setWords untouched.
    		    	words =new Vector<String>();

    	        }

	    }
	}

	@Override
	public void onPollfishClosed() {
		// The countdown resumes on its next tick, once the survey is closed.
		hasopenedpoll = false;
System.out.println("in close pollish");
	}

	@Override
	public void onPollfishOpened() {
		// The timer keeps running but leaves startTimeValue unchanged while this flag is set.
		hasopenedpoll = true;
        System.out.println("in open pollish");

	}
	

}
