/*
 * Checks the result screen, reached from the game's end menu item or from a resumed game. It shows
 * the text of results.txt and the score, stores a score above the previous best, and chooses the
 * background and the submit button's visibility by whether the best was beaten. Back, by button or
 * key, returns to the menu. Two tests write pause.xml by hand and set HAS_PAUSED to resume a game
 * with 2 s or 0 s left.
 */
package com.fendedex.findwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ResultTest extends GamePlay {

	@Test
	public void aNewBestScoreIsStoredWithTheHighScoreBackground() throws Exception {
		QuizGameActivity game = newGame().get();
		// Only the second word is found, so the first word appears unbracketed and followed by a
		// comma, while the found one is bracketed.
		String word = game.myWordsTotal.get(1);
		check(game, word);
		shadowOf(game).clickMenuItem(R.id.end);
		ResultActivity result = follow(game, ResultActivity.class).get();

		String list = switcher(result, R.id.TextView01);
		assertEquals(new String(Files.readAllBytes(new File(game.getFilesDir(), "results.txt").toPath())), list);
		assertTrue(list.startsWith("ΟΛΕΣ (" + game.myWordsTotal.size() + "): "));
		assertTrue(list.contains("[" + word + "]"));
		assertTrue(list.contains(game.myWordsTotal.get(0) + ","));
		assertEquals("Σκορ : " + game.point, switcher(result, R.id.TextView02));
		// The stored best starts at 0 in fresh preferences, so one found word's score replaces it
		// and shows the high-score background and submit button.
		assertEquals(game.point, prefs.getInt(QuizActivity.GAME_PREFERENCES_SCORE, 0));
		assertEquals(R.drawable.background_high_score,
				shadowOf(result.findViewById(R.id.ScrollView01).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, result.findViewById(R.id.Button_submit).getVisibility());

		result.findViewById(R.id.back).performClick();
		follow(result, QuizMenuActivity.class);
		assertTrue(result.isFinishing());
		assertFalse(prefs.getBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true));
	}

	@Test
	public void aLowerScoreKeepsTheBestAndOffersNoSubmit() throws Exception {
		// A preset best of 1000 is above the 0 this game ends with, so it stays stored and the
		// game-over background shows.
		prefs.edit().putInt(QuizActivity.GAME_PREFERENCES_SCORE, 1000).commit();
		QuizGameActivity game = newGame().get();
		shadowOf(game).clickMenuItem(R.id.end);
		ResultActivity result = follow(game, ResultActivity.class).get();
		assertEquals("Σκορ : 0", switcher(result, R.id.TextView02));
		assertEquals(1000, prefs.getInt(QuizActivity.GAME_PREFERENCES_SCORE, 0));
		assertEquals(View.GONE, result.findViewById(R.id.Button_submit).getVisibility());
		assertEquals(R.drawable.background_game_over,
				shadowOf(result.findViewById(R.id.ScrollView01).getBackground()).getCreatedFromResId());

		// The hardware back key also starts the menu.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(result, QuizMenuActivity.class);
	}

	@Test
	public void aSavedGameWhoseTimeRunsOutEndsAtZero() throws Exception {
		// A saved game with 25 points, 2 seconds left, puzzle 0 and one found word. When the clock
		// reaches 0, next is disabled and the results open with score 25 and the word bracketed.
		// The pause afterwards clears HAS_PAUSED.
		Files.write(new File(GameTest.lexisDir(), "pause.xml").toPath(),
				"<game><points>25</points><time>2</time><id>0</id><word>ΚΑΡΟ</word></game>"
						.getBytes(StandardCharsets.UTF_8));
		prefs.edit().putBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true).commit();
		ActivityController<QuizGameActivityResume> controller = open(menu(), R.id.imageresume, QuizGameActivityResume.class);
		QuizGameActivityResume game = controller.get();
		assertEquals("25", text(game, R.id.points));
		waitFor(() -> text(game, R.id.times).equals("0"));
		assertFalse(game.findViewById(R.id.next).isEnabled());
		ResultActivity result = follow(game, ResultActivity.class).get();
		assertEquals("Σκορ : 25", switcher(result, R.id.TextView02));
		assertTrue(switcher(result, R.id.TextView01).contains("[ΚΑΡΟ]"));
		controller.pause();
		assertFalse(prefs.getBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true));
	}

	@Test
	public void aSavedGameWithNoTimeLeftEndsAtOnceAndStartsNoClock() throws Exception {
		// With 0 seconds saved, the resumed activity finishes at once and starts the results.
		// After 1.2 s and a looper drain the times view still reads 0, so the clock neither counts
		// nor goes below zero.
		Files.write(new File(GameTest.lexisDir(), "pause.xml").toPath(),
				"<game><points>25</points><time>0</time><id>0</id></game>".getBytes(StandardCharsets.UTF_8));
		prefs.edit().putBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true).commit();
		QuizGameActivityResume game = open(menu(), R.id.imageresume, QuizGameActivityResume.class).get();
		assertTrue(game.isFinishing());
		follow(game, ResultActivity.class);
		Thread.sleep(1200);
		waitFor(() -> true);
		assertEquals("0", text(game, R.id.times));
	}
}
