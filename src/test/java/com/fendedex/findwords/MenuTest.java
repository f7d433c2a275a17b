/*
 * Checks the menu and the screens it opens. The menu has six image buttons, and resume is enabled
 * with its normal image only when HAS_PAUSED is set. Help and about show their raw resource texts
 * unchanged. The music checkbox stores "false" as a string preference, and a game then creates no
 * media player.
 */
package com.fendedex.findwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageButton;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MenuTest extends GamePlay {

	@Test
	public void theMenuOffersResumeOnlyWhileAGameIsPaused() {
		QuizMenuActivity menu = menu();
		int[] buttons = { R.id.imagesingle, R.id.imageresume, R.id.imagescore, R.id.imagesettings, R.id.imagehelp,
				R.id.imageabout };
		for (int id : buttons)
			assertTrue(menu.findViewById(id) instanceof ImageButton);
		ImageButton resume = (ImageButton) menu.findViewById(R.id.imageresume);
		// Fresh preferences hold no paused game, so resume starts disabled with the disabled
		// image.
		assertFalse(resume.isEnabled());
		assertEquals(R.drawable.button_resume_disabled, shadowOf(resume.getDrawable()).getCreatedFromResId());

		prefs.edit().putBoolean(QuizActivity.GAME_PREFERENCES_HAS_PAUSED, true).commit();
		// A new menu is built because the existing one read the preference during its own setup.
		resume = (ImageButton) menu().findViewById(R.id.imageresume);
		assertTrue(resume.isEnabled());
		assertEquals(R.drawable.button_resume, shadowOf(resume.getDrawable()).getCreatedFromResId());
	}

	static String raw(Activity activity, int id) throws Exception {
		// The stream is closed by try-with-resources, and the bytes are decoded as UTF-8 so they
		// compare with the TextView text.
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void helpAndAboutShowTheirTexts() throws Exception {
		QuizMenuActivity menu = menu();
		Activity help = open(menu, R.id.imagehelp, QuizHelpActivity.class).get();
		assertEquals(raw(help, R.raw.quizhelp), text(help, R.id.TextView_HelpText));
		Activity about = open(menu, R.id.imageabout, QuizAboutActivity.class).get();
		assertEquals(raw(about, R.raw.about), text(about, R.id.TextView_HelpText));
	}

	@Test
	public void theMusicSettingIsStoredAndSilencesTheGame() {
		QuizMenuActivity menu = menu();
		Activity settings = open(menu, R.id.imagesettings, QuizSettingsActivity.class).get();
		CheckBox music = (CheckBox) settings.findViewById(R.id.music);
		assertTrue(music.isChecked());
		music.performClick();
		// The setting is kept as the string "false", not a boolean. The null default makes the
		// assertion fail if nothing was written.
		assertEquals("false", prefs.getString(QuizActivity.GAME_PREFERENCES_MUSIC, null));
		settings = open(menu, R.id.imagesettings, QuizSettingsActivity.class).get();
		assertFalse(((CheckBox) settings.findViewById(R.id.music)).isChecked());

		QuizGameActivity game = open(menu, R.id.imagesingle, QuizGameActivity.class).get();
		check(game, game.myWordsTotal.get(0));
		// mp stays null even after a found word, so with music off no player is ever created.
		assertNull(game.mp);
	}
}
