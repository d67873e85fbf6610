package com.telvafen.lmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app's screens as the system does: the launcher intent from the package manager, and
 * each started intent resolved through the manifest.
 */
class App {

	static Intent launchIntent() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
		// Robolectric's MediaPlayer.create returns null for media it has not been told of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		return (T) controller(intent).setup().get();
	}

	static MainMenu launch() throws Exception {
		return open(launchIntent());
	}

	/** Clicks the view and opens the screen that the click started. */
	static <T extends Activity> T click(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}
}
