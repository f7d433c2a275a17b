package com.fendedex.findwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs that reach the game server, here its stand-in on this machine's port 80. */
public class ServerTest extends GamePlay {
	/**
	 * Stays null in tests that start no server, which is why stopServer checks for null.
	 */
	GameServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/**
	 * Reads the whole body as UTF-8 and wraps any exception in an AssertionError, so it can be
	 * called inside lambdas that cannot throw checked exceptions.
	 */
	static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	QuizScoresActivity scores() {
		return open(menu(), R.id.imagescore, QuizScoresActivity.class).get();
	}

	@Test
	public void settingsSendTheNicknameWithTheDeviceIdAndKeepTheId() throws Exception {
		server = new GameServer(80);
		Context app = RuntimeEnvironment.getApplication();
		// A digits-only device id; the test expects this same number to be stored as the player
		// id.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		prefs.edit().putInt(QuizActivity.GAME_PREFERENCES_SCORE, 150).commit();
		QuizSettingsActivity settings = open(menu(), R.id.imagesettings, QuizSettingsActivity.class).get();
		((EditText) settings.findViewById(R.id.EditText_Nickname)).setText("Νίκος");
		settings.findViewById(R.id.send).performClick();
		assertEquals("Το όνομα κατοχυρώθηκε", ShadowToast.getTextOfLatestToast());
		// The server keeps one row per updateId, with the latest username and the best score, so
		// the row with 150 appears once the send arrives.
		waitFor(() -> get("http://quizserver.example/scores.php").contains("username=\"Νίκος\" score=\"150\""));
		assertEquals(356938035643809L, prefs.getLong(QuizActivity.GAME_PREFERENCES_PLAYER_ID, -1));
	}

	@Test
	public void aDeviceIdWithLettersIsReplacedByANumberThatIsSentAndKept() throws Exception {
		server = new GameServer(80);
		Context app = RuntimeEnvironment.getApplication();
		// This id has a letter, so it is not a plain number; the test reads back whatever number
		// the app stored instead.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("A1000041234567");
		prefs.edit().putInt(QuizActivity.GAME_PREFERENCES_SCORE, 10).commit();
		QuizSettingsActivity settings = open(menu(), R.id.imagesettings, QuizSettingsActivity.class).get();
		((EditText) settings.findViewById(R.id.EditText_Nickname)).setText("Νίκος");
		settings.findViewById(R.id.send).performClick();
		waitFor(() -> get("http://quizserver.example/scores.php").contains("username=\"Νίκος\""));
		long id = prefs.getLong(QuizActivity.GAME_PREFERENCES_PLAYER_ID, -1);
		get("http://quizserver.example/results.php?updateId=" + id + "&username=Maria&update=yes&score=1");
		assertFalse(get("http://quizserver.example/scores.php").contains("Νίκος"));
	}

	@Test
	public void aNewBestScoreIsSubmittedFromTheResultScreenAndListedBestFirst() throws Exception {
		server = new GameServer(80);
		get("http://quizserver.example/results.php?updateId=7&username=Maria&update=no&score=1");
		get("http://quizserver.example/results.php?updateId=8&username=Eleni&update=no&score=9999");
		prefs.edit().putString(QuizActivity.GAME_PREFERENCES_NICKNAME, "Νίκος")
				.putLong(QuizActivity.GAME_PREFERENCES_PLAYER_ID, 42).commit();
		QuizGameActivity game = newGame().get();
		check(game, game.myWordsTotal.get(0));
		shadowOf(game).clickMenuItem(R.id.end);
		ResultActivity result = follow(game, ResultActivity.class).get();
		result.findViewById(R.id.Button_submit).performClick();
		assertEquals("Η βαθμολογία εστάλη", ShadowToast.getTextOfLatestToast());
		follow(result, QuizMenuActivity.class);
		waitFor(() -> get("http://scores.example/scores.php").contains("Νίκος"));

		QuizScoresActivity scores = scores();
		String expected = "1. Eleni : 9999\n2. Νίκος : " + game.point + "\n3. Maria : 1\n";
		waitFor(() -> text(scores, R.id.TextView_Scores).equals(expected));
		assertEquals("Το σκορ μου (Νίκος) : " + game.point, text(scores, R.id.TextView_MyScore));
	}

	@Test
	public void withNoNicknameTheResultScreenAsksForOneAndSendsNothing() throws Exception {
		server = new GameServer(80);
		QuizGameActivity game = newGame().get();
		check(game, game.myWordsTotal.get(0));
		shadowOf(game).clickMenuItem(R.id.end);
		ResultActivity result = follow(game, ResultActivity.class).get();
		result.findViewById(R.id.Button_submit).performClick();
		assertEquals("Πρέπει να βάλετε nickname πρώτα στις ρυθμίσεις", ShadowToast.getTextOfLatestToast());
		assertFalse(result.isFinishing());
		// Gives any stray send time to arrive; "<score " with its space matches only score rows,
		// never the root "<scores>" tag.
		Thread.sleep(300);
		assertFalse(get("http://scores.example/scores.php").contains("<score "));
	}

	@Test
	public void withNoServerTheScoresScreenShowsTheOwnScoreAndSaysSo() throws Exception {
		// No server is started here, so loading the list fails, while the own score still comes
		// from the preferences.
		prefs.edit().putString(QuizActivity.GAME_PREFERENCES_NICKNAME, "Νίκος")
				.putInt(QuizActivity.GAME_PREFERENCES_SCORE, 80).commit();
		QuizScoresActivity scores = scores();
		assertEquals("Το σκορ μου (Νίκος) : 80", text(scores, R.id.TextView_MyScore));
		waitFor(() -> text(scores, R.id.TextView_Scores).equals("Η λίστα με τα σκορ δεν φορτώθηκε"));
	}
}
