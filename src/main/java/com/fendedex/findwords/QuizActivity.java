/*
 * Base activity for the quiz screens. It has no behavior of its own, only shared constants: the
 * log tag, the keys under which screens store values in the GamePrefs preferences file, XML tag
 * names, a batch size and two server addresses. Subclasses use these through inheritance without
 * qualifying them.
 */
package com.fendedex.findwords;

import android.app.Activity;

public class QuizActivity extends Activity {
	
	// Variable for the log-tags
	public static final String DEBUG_TAG = "Trivia Quiz Log";

	/**
	 * These are keys in the GamePrefs file. The menu reads HAS_PAUSED as a boolean. The settings
	 * screen keeps NICKNAME as a string, PLAYER_ID as a long with -1 for none, SCORE as an int and
	 * MUSIC as the string "true" or "false".
	 */
	public static final String GAME_PREFERENCES_CATEGORY_CHOOSE = "categorychoose";
	public static final String GAME_PREFERENCES_GAME_CATEGORY_CHOOSE = "gamecategory";
	public static final String GAME_PREFERENCES = "GamePrefs";
	public static final String GAME_PREFERENCES_VERSION_SIMPLE = "versionSimpleWords";
	public static final String GAME_PREFERENCES_HAS_PAUSED = "paused";
	public static final String GAME_PREFERENCES_SCORE_TEMP = "Score_tempN";
	public static final String GAME_PREFERENCES_SCORE = "ScoresN";
	public static final String GAME_PREFERENCES_NICKNAME = "Nicknames";
	public static final String GAME_PREFERENCES_CURRENT_QUESTION = "CurQuestion";
	public static final String GAME_PREFERENCES_PLAYER_ID = "ServerIdNumber";
	public static final String GAME_PREFERENCES_MUSIC="music_";
	public static final String GAME_PREFERENCES_TIMER="Timer";
	
	public static final String GAME_PREFERENCES_FAV_PLACE_LONG = "FavPlaceLong";
	public static final String GAME_PREFERENCES_FAV_PLACE_LAT = "FavPlaceLat";
	public static final String GAME_PREFERENCES_FAV_PLACE_NAME = "FavPlaceName";

	// Constants that represent the currently supported XML tags
	// They are used to set the text from each XML Tag.
	public static final String XML_TAG_GAME = "game";
	public static final String XML_TAG_GAMES_BLOCK = "games";
	public static final String XML_TAG_ID = "id";
	public static final String XML_TAG_GAME_NUMBER = "number";
	public static final String XML_TAG_TIME = "time";

	public static final String XML_GAME_POINTS = "points";
	public static final String XML_GAME_A1 = "a1";
	public static final String XML_GAME_A2 = "a2";
	public static final String XML_GAME_A3 = "a3";
	public static final String XML_GAME_A4 = "a4";
	public static final String XML_GAME_A6 = "a6";
	public static final String XML_GAME_A7 = "a7";
	public static final String XML_GAME_A8 = "a8";
	public static final String XML_GAME_A9 = "a9";
	public static final String XML_GAME_CENTER = "center";
	public static final String XML_GAME_WORD = "word";

	public static final int QUESTION_BATCH_SIZE = 5;
	/**
	 * The settings screen appends a URL-encoded query of updateId, username, update and score to
	 * this address and sends it as a GET.
	 */
	public static final String TRIVIA_SERVER_ACCOUNT_EDIT = "http://quizserver.example/results.php";
	public static final String TRIVIA_SERVER_SCORES = "http://quizserver.example/scores.php";
}
