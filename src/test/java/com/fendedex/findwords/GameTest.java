/*
 * Drives the single-player game screen through the GamePlay helpers. It checks results against the
 * puzzle the activity holds, in myGameNow and myWordsTotal, rather than against fixed letters, so
 * the tests work for whichever puzzle is picked. Covered are the board and countdown, refreshing
 * the cached word list by a version preference, typing, clearing and shuffling, word checks and
 * scoring, skips, finishing a puzzle and the game, sounds, saving to pause.xml and resuming, and a
 * survey holding the clock. Expected points come from pointsFor, so any change to the game's
 * scoring must be mirrored there.
 */
package com.fendedex.findwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class GameTest extends GamePlay {

	/**
	 * Sorting turns the letters into a multiset that ignores button order, so "ΒΑΑ" and "ΑΒΑ" both
	 * become "ΑΑΒ".
	 */
	static String sorted(String letters) {
		char[] chars = letters.toCharArray();
		Arrays.sort(chars);
		return new String(chars);
	}

	/**
	 * Joins the nine slots in order, with the centre fifth, matching button1 to button9 before any
	 * shuffle.
	 */
	static String letters(GameAttributes game) {
		return game.getA1() + game.getA2() + game.getA3() + game.getA4() + game.getCenter() + game.getA6()
				+ game.getA7() + game.getA8() + game.getA9();
	}

	static int pointsFor(String word) {
		// The index is min(length, 9) - 4. A 4-letter word scores 5, a 7-letter word scores 20,
		// and 9 or more letters score 40. Below 4 letters there is no entry, and the lookup throws
		// ArrayIndexOutOfBoundsException.
		return new int[] { 5, 10, 15, 20, 25, 40 }[Math.min(word.length(), 9) - 4];
	}

	static File lexisDir() {
		// getDir with "mydirlexi" is the directory where these tests find lexis.xml and pause.xml.
		return RuntimeEnvironment.getApplication().getDir("mydirlexi", 0);
	}

	/** Finds every word of the puzzle on screen, the nine-letter one first. */
	static void solve(Activity game, List<String> words) {
		// Sorts in place, so callers pass a copy to keep myWordsTotal in its own order.
		words.sort((a, b) -> b.length() - a.length());
		for (String word : words)
			check(game, word);
	}

	@Test
	public void newGameShowsNineLettersWithTheCentreOnButton5AndCountsDown() throws Exception {
		ActivityController<QuizGameActivity> controller = newGame();
		QuizGameActivity game = controller.get();
		// Starting a game has left lexis.xml in the app's own directory.
		assertTrue(new File(lexisDir(), "lexis.xml").exists());
		assertEquals(sorted(letters(game.myGameNow)), sorted(board(game)));
		assertEquals(game.myGameNow.getCenter(), letter(game, 4).getText().toString());
		assertTrue(switcher(game, R.id.results).contains("(0/" + game.myWordsTotal.size() + ")"));
		// Seeing 60 and then 59 shows the clock starts at 60 and ticks.
		waitFor(() -> text(game, R.id.times).equals("60"));
		waitFor(() -> text(game, R.id.times).equals("59"));

		Configuration turned = new Configuration(game.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		// The same instance means the rotation did not recreate the activity, so the board and
		// clock carry on. The pause and resume that follow must not stop the countdown either.
		assertTrue(game == controller.get());
		controller.pause().resume();
		waitFor(() -> Integer.parseInt(text(game, R.id.times)) <= 57);
		controller.pause();
	}

	@Test
	public void theCachedWordListIsCopiedAgainOnlyAfterAVersionRise() throws Exception {
		// A one-puzzle file, letters Α to Ι with centre Ε and a single four-letter word, is
		// written over the cached copy. With the version preference at 1, that file is used as it
		// stands.
		String own = "<games><game><a1>Α</a1><a2>Β</a2><a3>Γ</a3><a4>Δ</a4><center>Ε</center><a6>Ζ</a6>"
				+ "<a7>Η</a7><a8>Θ</a8><a9>Ι</a9><points>10</points><word>ΑΒΓΕ</word></game></games>";
		Files.write(new File(lexisDir(), "lexis.xml").toPath(), own.getBytes(StandardCharsets.UTF_8));
		prefs.edit().putInt(QuizActivity.GAME_PREFERENCES_VERSION_SIMPLE, 1).commit();
		assertEquals("Ε", newGame().get().myGameNow.getCenter());

		// With the version back at 0, the cached file is replaced again. This shows as a first
		// word nine letters long, which the one-puzzle file lacks, and the stored version rises to
		// 1.
		prefs.edit().putInt(QuizActivity.GAME_PREFERENCES_VERSION_SIMPLE, 0).commit();
		QuizGameActivity game = newGame().get();
		assertEquals(9, game.myGameNow.getWords().get(0).length());
		assertEquals(1, prefs.getInt(QuizActivity.GAME_PREFERENCES_VERSION_SIMPLE, 0));
	}

	@Test
	public void aPressAppendsTheLetterAndClearTakesTheLastOneBack() {
		QuizGameActivity game = newGame().get();
		letter(game, 0).performClick();
		letter(game, 4).performClick();
		assertEquals("" + letter(game, 0).getText() + letter(game, 4).getText(), switcher(game, R.id.chars));
		assertFalse(letter(game, 0).isEnabled());
		assertFalse(letter(game, 4).isEnabled());

		// Each clear removes the last typed letter and re-enables only that letter's button. Once
		// nothing is typed, the clear button is disabled.
		game.findViewById(R.id.clear).performClick();
		assertEquals(letter(game, 0).getText().toString(), switcher(game, R.id.chars));
		assertTrue(letter(game, 4).isEnabled());
		assertFalse(letter(game, 0).isEnabled());
		game.findViewById(R.id.clear).performClick();
		assertTrue(letter(game, 0).isEnabled());
		game.findViewById(R.id.clear).performClick();
		assertFalse(game.findViewById(R.id.clear).isEnabled());
	}

	@Test
	public void shuffleKeepsEveryLetterOnceAndTheCentreOnButton5() {
		QuizGameActivity game = newGame().get();
		String letters = sorted(letters(game.myGameNow));
		// Twenty shuffles, each checked to keep the same letter multiset and the centre on
		// button5.
		for (int i = 0; i < 20; i++) {
			game.findViewById(R.id.shuffle).performClick();
			assertEquals(letters, sorted(board(game)));
			assertEquals(game.myGameNow.getCenter(), letter(game, 4).getText().toString());
		}
	}

	@Test
	public void aFoundWordScoresByLengthAddsTimeAndIsListed() {
		QuizGameActivity game = newGame().get();
		List<String> words = new ArrayList<String>(game.myWordsTotal);
		words.sort((a, b) -> b.length() - a.length());
		int expected = 0;
		// Every word except the shortest is checked, longest first, so the puzzle is never
		// completed and the game stays on it. Each word adds pointsFor(word) and 17 to
		// startTimeValue. Example: a 9-letter word and then a 5-letter one give 40 and then 50.
		// The 9-letter word also opens a dialog showing the stars image.
		for (String word : words.subList(0, words.size() - 1)) {
			int time = game.startTimeValue;
			check(game, word);
			expected += pointsFor(word);
			assertEquals(String.valueOf(expected), text(game, R.id.points));
			assertEquals(time + 17, game.startTimeValue);
			assertTrue(switcher(game, R.id.results).contains(word));
			if (word.length() == 9) {
				ImageView image = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image);
				assertEquals(R.drawable.icon_stars, shadowOf(image.getDrawable()).getCreatedFromResId());
			}
		}
		assertTrue(switcher(game, R.id.results)
				.contains("(" + (words.size() - 1) + "/" + words.size() + ")"));
		// The typed entry is empty after every accepted word.
		assertEquals("", switcher(game, R.id.chars));
	}

	@Test
	public void checkRefusesWordsWithoutTheCentreTooShortUnknownOrFoundBefore() {
		QuizGameActivity game = newGame().get();
		String center = game.myGameNow.getCenter();
		// replace drops every copy of the centre letter, so others holds only non-centre letters.
		// Checking with nothing typed, or with four of those letters, shows the centre-letter
		// message, and the four clears empty the entry.
		String others = board(game).replace(center, "");
		game.findViewById(R.id.check).performClick();
		assertEquals("Πρέπει να επιλεχθεί το κεντρικό γράμμα", lastDialog());
		check(game, others.substring(0, 4));
		assertEquals("Πρέπει να επιλεχθεί το κεντρικό γράμμα", lastDialog());
		game.findViewById(R.id.clear).performClick();
		game.findViewById(R.id.clear).performClick();
		game.findViewById(R.id.clear).performClick();
		game.findViewById(R.id.clear).performClick();

		// The centre plus two letters is 3 characters, which draws the too-short message. One more
		// letter makes 4, and the test first confirms that string is not a listed word before
		// expecting the not-in-list message.
		check(game, center + others.substring(0, 2));
		assertEquals("Λέξεις πάνω από 3 χαρακτήρες επιτρέπονται", lastDialog());
		type(game, others.substring(2, 3));
		String nonsense = switcher(game, R.id.chars);
		game.findViewById(R.id.check).performClick();
		assertFalse(game.myWordsTotal.contains(nonsense));
		assertEquals("Δεν υπάρχει η λέξη αυτή στη λίστα!!!", lastDialog());

		String word = game.myWordsTotal.get(0);
		check(game, word);
		// The second check of the same word draws the already-found message, and the points stay
		// at one word's worth.
		check(game, word);
		assertEquals("Έχει ήδη βρεθεί η λέξη " + word + "!", lastDialog());
		assertEquals(String.valueOf(pointsFor(word)), text(game, R.id.points));
	}

	@Test
	public void threeSkipsAreAllowedAndPayNothingWithoutHalfTheWords() {
		QuizGameActivity game = newGame().get();
		// For i = 3, 2, 1, each skip clears the typed letter, re-enables its button, reports i
		// skips left and changes the puzzle. The fourth skip is refused and keeps the puzzle.
		// Points stay 0 because no words were found.
		for (int i = 3; i > 0; i--) {
			GameAttributes before = game.myGameNow;
			letter(game, i).performClick();
			game.findViewById(R.id.next).performClick();
			assertEquals("", switcher(game, R.id.chars));
			assertTrue(letter(game, i).isEnabled());
			assertEquals("Παμε σε επόμενη πίστα.Διαθέσιμες άλλες " + i + " φορές", lastDialog());
			assertFalse(before == game.myGameNow);
		}
		GameAttributes last = game.myGameNow;
		game.findViewById(R.id.next).performClick();
		assertEquals("Δεν μπορείς να αλλάξεις παιχνίδι!", lastDialog());
		assertTrue(last == game.myGameNow);
		assertEquals("0", text(game, R.id.points));
	}

	@Test
	public void overHalfTheWordsGrantsASkipThatPaysHalfThePuzzlesPoints() {
		QuizGameActivity game = newGame().get();
		List<String> words = new ArrayList<String>(game.myWordsTotal);
		int found = 0;
		// size / 2 + 1 words is more than half; with 7 words that is 4. The skip then adds half
		// the puzzle's points using integer division, so 25 gives 12. It reports 4 skips left, one
		// more than a first skip with nothing found. The three skips after it pay nothing and
		// count down to 1.
		for (String word : words.subList(0, words.size() / 2 + 1)) {
			check(game, word);
			found += pointsFor(word);
		}
		int half = Integer.parseInt(game.myGameNow.points) / 2;
		game.findViewById(R.id.next).performClick();
		assertEquals("Παμε σε επόμενη πίστα.Διαθέσιμες άλλες 4 φορές", lastDialog());
		assertEquals(String.valueOf(found + half), text(game, R.id.points));
		for (int i = 0; i < 3; i++)
			game.findViewById(R.id.next).performClick();
		assertEquals(String.valueOf(found + half), text(game, R.id.points));
		assertEquals("Παμε σε επόμενη πίστα.Διαθέσιμες άλλες 1 φορές", lastDialog());
	}

	@Test
	public void findingEveryWordPaysThePuzzleAndATimeBonusAndMovesOn() {
		QuizGameActivity game = newGame().get();
		GameAttributes puzzle = game.myGameNow;
		List<String> words = new ArrayList<String>(game.myWordsTotal);
		// Every word but the last is found first. The expected score adds the last word's points,
		// the puzzle's points and a fixed 300, and the game moves to a new puzzle with a 0 count.
		solve(game, new ArrayList<String>(words.subList(0, words.size() - 1)));
		int points = Integer.parseInt(text(game, R.id.points));
		// 5 s left, +1 for the word's dialog, +16 for the word, +1 for the dialog that all are found
		game.startTimeValue = 5;
		check(game, words.get(words.size() - 1));
		int expected = points + pointsFor(words.get(words.size() - 1)) + Integer.parseInt(puzzle.points) + 300;
		assertEquals(String.valueOf(expected), text(game, R.id.points));
		assertFalse(puzzle == game.myGameNow);
		assertEquals(61, game.startTimeValue);
		assertTrue(switcher(game, R.id.results).contains("(0/" + game.myWordsTotal.size() + ")"));
	}

	@Test
	public void onTheLastPuzzleSkippingStopsAndTheNextPressEndsTheGame() throws Exception {
		ActivityController<QuizGameActivity> controller = newGame();
		QuizGameActivity game = controller.get();
		// Two full solves and three skips bring the skip dialog to its last-game message. A found
		// word there starts no activity, and the next press of next opens the results.
		solve(game, new ArrayList<String>(game.myWordsTotal));
		solve(game, new ArrayList<String>(game.myWordsTotal));
		for (int i = 0; i < 3; i++)
			game.findViewById(R.id.next).performClick();
		assertEquals("Τελευταίο παιχνίδι!!", lastDialog());
		check(game, game.myWordsTotal.get(0));
		assertNull(shadowOf(game).getNextStartedActivity());

		game.findViewById(R.id.next).performClick();
		ResultActivity result = follow(game, ResultActivity.class).get();
		// results.txt starts with the total word count, and found words appear in brackets. The
		// final score is both kept under SCORE_TEMP and shown on the result screen.
		String results = new String(Files.readAllBytes(new File(game.getFilesDir(), "results.txt").toPath()));
		assertTrue(results.startsWith("ΟΛΕΣ (" + game.myWordsTotal.size() + "): "));
		assertTrue(results.contains("[" + game.myWordsTotal.get(0) + "]"));
		assertEquals(Integer.parseInt(text(game, R.id.points)), prefs.getInt(QuizActivity.GAME_PREFERENCES_SCORE_TEMP, -1));
		assertEquals("Σκορ : " + text(game, R.id.points), switcher(result, R.id.TextView02));
	}

	@Test
	public void soundsPlayWhileMusicIsOnAndTheMenuItemsTurnItOffAndEndTheGame() {
		ActivityController<QuizGameActivity> controller = newGame();
		QuizGameActivity game = controller.get();
		check(game, game.myWordsTotal.get(0));
		// A found word plays the success sound and an empty check plays the error sound.
		assertTrue(game.mp.isPlaying());
		assertEquals(R.raw.success, shadowOf(game.mp).getSourceResId());
		game.findViewById(R.id.check).performClick();
		assertEquals(R.raw.error, shadowOf(game.mp).getSourceResId());

		// After the music menu item, a check leaves the same player object, so no new sound is set
		// up. Ending from the menu opens the results, and the pause that follows leaves HAS_PAUSED
		// false, so an ended game is not offered for resume.
		assertTrue(shadowOf(game).clickMenuItem(R.id.music));
		Object player = game.mp;
		game.findViewById(R.id.check).performClick();
		assertTrue(player == game.mp);

		shadowOf(game).clickMenuItem(R.id.end);
		follow(game, ResultActivity.class);
		controller.pause();
		assertFalse(prefs.getBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true));
	}

	@Test
	public void backSavesTheGameAndTheMenuOffersToResumeIt() throws Exception {
		ActivityController<QuizGameActivity> controller = newGame();
		QuizGameActivity game = controller.get();
		// One skip first, so the saved puzzle is not the starting one. Back finishes the activity,
		// and the teardown leaves pause.xml holding the points, the seconds left and the found
		// word.
		game.findViewById(R.id.next).performClick();
		String word = game.myWordsTotal.get(0);
		check(game, word);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		String pause = new String(Files.readAllBytes(new File(lexisDir(), "pause.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(pause.contains("<points>" + pointsFor(word) + "</points>"));
		assertTrue(pause.contains("<time>" + game.startTimeValue + "</time>"));
		assertTrue(pause.contains("<word>" + word + "</word>"));

		// The back press started the menu, whose resume button is now enabled. The resumed game
		// shows the same letters and points and lists the word as one of the found ones.
		QuizMenuActivity menu = follow(game, QuizMenuActivity.class).get();
		assertTrue(menu.findViewById(R.id.imageresume).isEnabled());
		ActivityController<QuizGameActivityResume> again = open(menu, R.id.imageresume, QuizGameActivityResume.class);
		QuizGameActivityResume resumed = again.get();
		assertEquals(letters(game.myGameNow), letters(resumed.myGameNow));
		assertEquals(String.valueOf(pointsFor(word)), text(resumed, R.id.points));
		assertTrue(switcher(resumed, R.id.results).contains(word + "\nΒρέθηκαν : (1/"));

		for (int i = 0; i < 5; i++) {
			resumed.findViewById(R.id.shuffle).performClick();
			assertEquals(sorted(letters(resumed.myGameNow)), sorted(board(resumed)));
			assertEquals(resumed.myGameNow.getCenter(), letter(resumed, 4).getText().toString());
		}
		// The saved word still counts as found, while a new word adds its points to the restored
		// total.
		check(resumed, word);
		assertEquals("Έχει ήδη βρεθεί η λέξη " + word + "!", lastDialog());
		String other = resumed.myWordsTotal.get(1);
		check(resumed, other);
		assertEquals(String.valueOf(pointsFor(word) + pointsFor(other)), text(resumed, R.id.points));

		// A skip in the resumed game also clears the entry. The pause then rewrites pause.xml with
		// an id equal to the puzzle's index in allGames.
		letter(resumed, 0).performClick();
		resumed.findViewById(R.id.next).performClick();
		assertEquals("", switcher(resumed, R.id.chars));
		assertTrue(letter(resumed, 0).isEnabled());
		again.pause();
		pause = new String(Files.readAllBytes(new File(lexisDir(), "pause.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(pause.contains("<id>" + resumed.allGames.indexOf(resumed.myGameNow) + "</id>"));
	}

	@Test
	public void anOpenSurveyFreezesTheCountdownAndTheAdViewHoldsABanner() throws Exception {
		QuizGameActivity game = newGame().get();
		// Expects a 50 dp banner converted to pixels: density 1.0 gives 50 and density 2.0 gives
		// 100.
		assertEquals(Math.round(50 * game.getResources().getDisplayMetrics().density),
				game.findViewById(R.id.adView).getLayoutParams().height);
		waitFor(() -> text(game, R.id.times).equals("60"));
		// With the survey open, a 1.5 s wait plus a looper drain still shows 60, so the clock is
		// held. After it closes, the clock reaches 59.
		game.onPollfishOpened();
		Thread.sleep(1500);
		waitFor(() -> true);
		assertEquals("60", text(game, R.id.times));
		game.onPollfishClosed();
		waitFor(() -> text(game, R.id.times).equals("59"));
	}
}
