/*
 * Robolectric tests of the recommend prompt, reached by launching the menu six times through
 * RateTest's helpers. Rate's prompt is declined on launch three. As a result launches four and
 * five show nothing, and the sixth dialog can only be Recommend's.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	/** Launches six times, declining the rate prompt, and returns the 6th launch's prompt. */
	private static AlertDialog sixthLaunchPrompt() throws Exception {
		RateTest.launchForPrompt();
		RateTest.launchForPrompt();
		// Declining on launch three keeps Rate's prompt from returning, so it cannot show on
		// launch six in place of Recommend's.
		RateTest.answer(RateTest.launchForPrompt(), Dialog.BUTTON_NEGATIVE);
		assertNull(RateTest.launchForPrompt());
		assertNull(RateTest.launchForPrompt());
		return RateTest.launchForPrompt();
	}

	@Test
	public void asksOnTheSixthLaunchAndShareOpensTheChooser() throws Exception {
		AlertDialog prompt = sixthLaunchPrompt();
		// The message is checked rather than the title, since both prompts use the app name as
		// their title.
		assertEquals("If you enjoy this app, please recommend it to your friends.",
				shadowOf(prompt).getMessage().toString());

		RateTest.answer(prompt, Dialog.BUTTON_POSITIVE);
		Intent chooser = RateTest.nextStarted();
		assertEquals("Share with friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Light Machine Guns", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Launch seven shows nothing: Recommend is now answered and Rate was declined earlier.
		assertNull(RateTest.launchForPrompt());
	}

	@Test
	public void noThanksEndsIt() throws Exception {
		RateTest.answer(sixthLaunchPrompt(), Dialog.BUTTON_NEGATIVE);
		// "No, thanks" must start nothing, and no later launch may prompt.
		assertNull(RateTest.nextStarted());
		assertNull(RateTest.launchForPrompt());
	}
}
