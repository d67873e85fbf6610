/*
 * Robolectric tests of the launcher's menu, each starting it from the launcher intent through App.
 * They cover the startup state, the three buttons that start screens with fade transitions, and
 * the two buttons that toggle popups. They also cover the popup links and share chooser, the
 * interstitial that follows seven seconds of waiting, and the back key. clickedUri and nextUri
 * read the address of the last started view intent and are also used by PreferencesTest.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void opensWithFontBannerHiddenPopupsSoundAndVolume() throws Exception {
		ActivityController<? extends Activity> controller = App.controller(App.launchIntent());
		AudioManager audio = (AudioManager) controller.get().getSystemService(Activity.AUDIO_SERVICE);
		// The volume is zeroed before setup, so reading 5 afterwards can only come from the menu's
		// startup code.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		MainMenu menu = (MainMenu) controller.setup().get();

		TextView title = (TextView) menu.findViewById(R.id.textView1);
		assertEquals("Light Machine Guns", title.getText().toString());
		// assertNotSame compares identity, so any typeface object other than the default passes.
		assertNotSame(Typeface.DEFAULT, title.getTypeface());
		assertEquals(1, shadowOf(title).getAnimations().size());
		// One child means loadAd ran: AdView.loadAd clears its children and adds a single banner
		// TextView.
		assertEquals(1, ((AdView) menu.findViewById(R.id.adView)).getChildCount());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.social_submenu).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.plus_submenu).getVisibility());
		// The private mediaPlayer field is read by reflection, so renaming it in MainMenu breaks
		// this test.
		MediaPlayer player = ReflectionHelpers.getField(menu, "mediaPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void buttonsOpenTheirScreensWithTheFade() throws Exception {
		MainMenu menu = App.launch();
		assertTrue(App.click(menu, R.id.button1) instanceof SectionActivity);
		// The shadow keeps the values from the latest overridePendingTransition call. Each
		// assertion therefore reads the pair set by the click just before it.
		assertEquals(R.anim.fadeout, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		assertTrue(App.click(menu, R.id.button2) instanceof Preferences);
		assertTrue(App.click(menu, R.id.button3) instanceof Bullets);
		assertEquals(R.anim.fadein, shadowOf(menu).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void socialAndMoreTogglePopups() throws Exception {
		MainMenu menu = App.launch();
		// Each button is paired with the popup it controls. The popups start INVISIBLE, so the
		// first click must show one and the second must hide it as GONE.
		int[][] toggles = {{R.id.button4, R.id.social_submenu}, {R.id.button5, R.id.plus_submenu}};
		for (int[] toggle : toggles) {
			View button = menu.findViewById(toggle[0]);
			View popup = menu.findViewById(toggle[1]);
			button.performClick();
			assertEquals(View.VISIBLE, popup.getVisibility());
			button.performClick();
			assertEquals(View.GONE, popup.getVisibility());
		}
	}

	@Test
	public void popupLinksOpenStorePagesShareAndOfferWall() throws Exception {
		MainMenu menu = App.launch();
		// clickedUri fails unless the click started an ACTION_VIEW intent, and it returns that
		// intent's data string.
		assertEquals("market://search?q=pub:%22Example%20Studio%22", clickedUri(menu, R.id.category1));
		assertEquals("https://plus.example/example-studio", clickedUri(menu, R.id.category4));
		assertEquals("https://facebook.example/pages/Example-Studio", clickedUri(menu, R.id.category5));

		menu.findViewById(R.id.category2).performClick();
		// The offer wall shows as a toast, so the latest toast text shows that
		// AdService.showOfferWall ran.
		assertEquals("AppBrain offer wall", ShadowToast.getTextOfLatestToast());

		menu.findViewById(R.id.category3).performClick();
		// getNextStartedActivity removes the intent it returns, so later calls read later starts.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Light Machine Guns", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Light Machine Guns free download"));
	}

	static String clickedUri(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return nextUri(activity);
	}

	/** The address of the page that the activity opened last. */
	static String nextUri(Activity activity) {
		// When nothing was started, this is null and the next line throws, which also fails the
		// test.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void interstitialShowsAfterSevenSecondsUnlessMenuIsLeft() throws Exception {
		MainMenu menu = App.launch();
		// No toast before the clock moves shows that the interstitial comes from the timer and not
		// from startup.
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals("MillennialMedia interstitial", ShadowToast.getTextOfLatestToast());

		// Robolectric's CountDownTimer ignores cancel, so its shadow tells whether it still runs.
		ActivityController<? extends Activity> left = App.controller(App.launchIntent()).setup();
		// timer is read directly as a MainMenu field, so it has to stay visible within the
		// package.
		ShadowCountDownTimer timer = Shadow.extract(((MainMenu) left.get()).timer);
		assertTrue(timer.hasStarted());
		left.pause().stop();
		assertFalse(timer.hasStarted());
	}

	@Test
	public void backFinishesWithAppBrainInterstitial() throws Exception {
		MainMenu menu = App.launch();
		// Calling onKeyDown directly runs only the menu's own handler, with no key dispatch.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertEquals("AppBrain interstitial", ShadowToast.getTextOfLatestToast());
	}
}
