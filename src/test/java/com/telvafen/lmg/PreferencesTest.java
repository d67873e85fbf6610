/*
 * Robolectric test of the settings screen opened by the menu's second button. It checks the three
 * preference titles in order. The first two must open their web pages and the third the offer
 * wall. Back must finish the screen with an interstitial toast.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void listsLinksAndOfferWallThenBackShowsInterstitial() throws Exception {
		Preferences settings = App.click(App.launch(), R.id.button2);
		ListView list = settings.getListView();
		String[] titles = {"Google+", "Facebook", "Games & Others"};
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((Preference) list.getAdapter().getItem(i)).getTitle().toString());
		}

		// The list routes the click by position, so a null view is enough; position 0 is the first
		// preference.
		list.performItemClick(null, 0, 0);
		// MainMenuTest.nextUri requires this click to have started an ACTION_VIEW intent.
		assertEquals("https://plus.example/example-studio", MainMenuTest.nextUri(settings));
		list.performItemClick(null, 1, 0);
		assertEquals("https://facebook.example/pages/Example-Studio", MainMenuTest.nextUri(settings));
		list.performItemClick(null, 2, 0);
		assertEquals("AppBrain offer wall", ShadowToast.getTextOfLatestToast());

		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
		// Back here shows the AdMob toast, unlike the menu, where back shows AppBrain's.
		assertEquals("AdMob interstitial", ShadowToast.getTextOfLatestToast());
	}
}
