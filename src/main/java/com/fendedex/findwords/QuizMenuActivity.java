/*
 * Main menu: six image buttons, each starting another screen (new game, resume, scores, settings,
 * help, about). The resume button is enabled only when the paused flag in the shared preferences
 * is true, and that flag is checked once when the menu is created. Starting a new game also
 * finishes the menu, while the other buttons leave it beneath the screen they open.
 */
package com.fendedex.findwords;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;

public class QuizMenuActivity extends QuizActivity {

	private SharedPreferences share;
	private ImageButton imageButtonresume;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.menu);
		
		share = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
		
		// imagebutton for starting new game
		ImageButton imageButtonSingle = (ImageButton) findViewById(R.id.imagesingle);
		imageButtonSingle.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Go to new activity to create new game
				startActivity(new Intent(QuizMenuActivity.this, QuizGameActivity.class));
				// Finishing removes the menu from the back stack, so Back from the new game does
				// not return to this instance.
				finish();
			}
		});

		// imagebutton for resuming an old game
		imageButtonresume = (ImageButton) findViewById(R.id.imageresume);
		// This defaults to false when the key was never written, so a fresh install shows the
		// disabled resume image. The flag is read only here, not in onResume, so the button shows
		// the state as it was when this activity was created.
		boolean paused = share.getBoolean(GAME_PREFERENCES_HAS_PAUSED, false);
  		// check if there is a game to resume
		if(paused == true){
			imageButtonresume.setImageResource(R.drawable.button_resume);
			imageButtonresume.setScaleType(ScaleType.FIT_XY);
			imageButtonresume.setEnabled(true);
		}
		else{
			imageButtonresume.setImageResource(R.drawable.button_resume_disabled);
			imageButtonresume.setScaleType(ScaleType.FIT_XY);
			imageButtonresume.setEnabled(false);
		}
		// Go immediately to the resume activity (old game)
		imageButtonresume.setOnClickListener(new OnClickListener() {
			// This runs only if the button was enabled above; unlike the new-game button, it
			// leaves the menu open underneath.
			public void onClick(View arg0) {
				startActivity(new Intent(QuizMenuActivity.this,QuizGameActivityResume.class));
			}
		});

		// imagebutton for checking the score
		ImageButton imageButtonScore = (ImageButton) findViewById(R.id.imagescore);
		imageButtonScore.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(QuizMenuActivity.this,
						QuizScoresActivity.class));
			}
		});

		// imagebutton for settings
		ImageButton imageButtonSettings = (ImageButton) findViewById(R.id.imagesettings);
		imageButtonSettings.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(QuizMenuActivity.this,
						QuizSettingsActivity.class));
			}
		});

		// imagebutton for help
		ImageButton imageButtonHelp = (ImageButton) findViewById(R.id.imagehelp);
		imageButtonHelp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(QuizMenuActivity.this,QuizHelpActivity.class));
			}
		});

		// imagebutton for about
		ImageButton imageButtonAbout = (ImageButton) findViewById(R.id.imageabout);
		imageButtonAbout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(QuizMenuActivity.this,QuizAboutActivity.class));
			}
		});
	}	

	@Override
	protected void onPause() {
		// Both lifecycle overrides only delegate to the superclass.
		super.onPause();
	}

	@Override
    protected void onResume(){
        super.onResume();
    }
}
