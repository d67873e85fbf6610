/*
 * Robolectric tests of the rate prompt, driven through real menu launches, each of which adds one
 * to Rate's count. launchForPrompt returns null when a launch shows no dialog. answer taps a
 * button and lets the looper deliver the click. nextStarted reads the application's started
 * intents. RecommendTest reuses all three helpers.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	/** Launches the menu as a user would and returns the prompt that this launch showed, if any. */
	static AlertDialog launchForPrompt() throws Exception {
		// Without the reset, getLatestAlertDialog could return a dialog from an earlier launch,
		// and a null result would mean nothing.
		ShadowAlertDialog.reset();
		App.launch();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button of the prompt; the dialog hands the click on through the main looper. */
	static void answer(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		// Returns null when nothing was started, which the decline checks rely on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void asksFromTheThirdLaunchAndRateOpensTheStorePage() throws Exception {
		// Launches one and two are below the threshold of 3, so no prompt shows.
		assertNull(launchForPrompt());
		assertNull(launchForPrompt());
		AlertDialog prompt = launchForPrompt();
		assertEquals("Light Machine Guns", shadowOf(prompt).getTitle().toString());

		answer(prompt, Dialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.telvafen.lmg", nextStarted().getDataString());
		// After "Rate", launch four shows nothing, and it is below Recommend's 6 as well.
		assertNull(launchForPrompt());
	}

	@Test
	public void closingAsksAgainAndNoThanksEndsIt() throws Exception {
		launchForPrompt();
		launchForPrompt();
		// Cancelling stores no flag, so launch four asks again. After "No, thanks", launch five
		// shows nothing.
		launchForPrompt().cancel();
		answer(launchForPrompt(), Dialog.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		assertNull(launchForPrompt());
	}
}
