/*
 * Base of the Robolectric tests. Before each test it gives every media source a fixed duration and
 * opens the same preferences file the app uses. Tests reach screens by clicking views and
 * following the intent that the click started, not by building activities directly. follow records
 * each game activity's timer so that stopClocks can cancel it after the test. The remaining
 * helpers type words on the letter buttons and read the board, text views, text switchers and the
 * latest dialog, and waitFor drives the main looper while polling.
 */
package com.fendedex.findwords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part (media the player may play) and a user's moves through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class GamePlay {
	/**
	 * Index 4 is button5, where the puzzle's centre letter is expected.
	 */
	static final int[] LETTERS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
			R.id.button6, R.id.button7, R.id.button8, R.id.button9 };

	SharedPreferences prefs;
	private final List<Timer> timers = new ArrayList<Timer>();

	@Before
	public void host() {
		// MediaInfo(100, 0) gives every data source a 100 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(QuizActivity.GAME_PREFERENCES, 0);
	}

	@After
	public void stopClocks() {
		// The null check guards against an activity whose timer field was never set.
		for (Timer timer : timers)
			if (timer != null)
				timer.cancel();
	}

	QuizMenuActivity menu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fendedex.findwords");
		return Robolectric.buildActivity(QuizMenuActivity.class, launch).setup().get();
	}

	/** Clicks a view and starts the activity that the click asked for. */
	<T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> expected) {
		from.findViewById(viewId).performClick();
		return follow(from, expected);
	}

	<T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity can be followed once. If nothing was started it returns null, and the next line
		// fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
		// The timer is read after setup, that is after create, start and resume.
		if (controller.get() instanceof QuizGameActivity)
			timers.add(((QuizGameActivity) controller.get()).timer);
		if (controller.get() instanceof QuizGameActivityResume)
			timers.add(((QuizGameActivityResume) controller.get()).timer);
		return controller;
	}

	ActivityController<QuizGameActivity> newGame() {
		return open(menu(), R.id.imagesingle, QuizGameActivity.class);
	}

	static Button letter(Activity game, int i) {
		return (Button) game.findViewById(LETTERS[i]);
	}

	static String board(Activity game) {
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < 9; i++)
			letters.append(letter(game, i).getText());
		return letters.toString();
	}

	/** Presses, for each letter of the word, a free button that shows it. */
	static void type(Activity game, String word) {
		// The labelled continue moves on to the next character after one press. Because only
		// enabled buttons qualify, a repeated letter needs a second button showing it: "ΑΑ" needs
		// two free Α buttons.
		next: for (char c : word.toCharArray()) {
			for (int i = 0; i < 9; i++) {
				Button button = letter(game, i);
				if (button.isEnabled() && button.getText().toString().equals(String.valueOf(c))) {
					button.performClick();
					continue next;
				}
			}
			throw new AssertionError("no free " + c + " on " + board(game));
		}
	}

	static void check(Activity game, String word) {
		type(game, word);
		game.findViewById(R.id.check).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String switcher(Activity activity, int id) {
		// The switcher's current view is the one on screen, so this reads what the player sees.
		return ((TextView) ((TextSwitcher) activity.findViewById(id)).getCurrentView()).getText().toString();
	}

	static String lastDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Assumes the latest dialog's layout has a TextView with id text.
		return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
	}

	/** Runs what the clock and the background tasks posted, until the condition holds (5 s at most). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds with a 50 ms sleep each. The condition is checked right after each
		// idle, so waitFor(() -> true) simply drains the looper once.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
