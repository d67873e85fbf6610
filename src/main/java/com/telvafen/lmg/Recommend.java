/*
 * Counts launches in its own preferences file, "recommend", apart from Rate's counter, and from
 * the sixth launch on shows a dialog on each launch. Both buttons store "answered", which stops
 * later counting and prompting. "Share" hands a plain-text message to the system chooser.
 */
package com.telvafen.lmg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Asks the user to recommend the app to friends, from the 6th launch on, until the user answers.
 */
public class Recommend {

	/**
	 * With 6, the first five launches only count; launch six shows the first prompt.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 6;

	public static void app_launched(final Context context) {
		// Because this file is separate from Rate's, both counters grow independently on each
		// launch until each prompt is answered.
		final SharedPreferences prefs = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
		if (prefs.getBoolean("answered", false)) {
			return;
		}
		int launches = prefs.getInt("launches", 0) + 1;
		prefs.edit().putInt("launches", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage("If you enjoy this app, please recommend it to your friends.")
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("answered", true).commit();
						// The send intent is text/plain, with the app name as the subject and a
						// download line as the body.
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
						sharingIntent.putExtra(Intent.EXTRA_TEXT, "Light Machine Guns free download - https://play.google.com/store/apps/details?id=com.telvafen.lmg");
						// Wrapping the intent in a chooser titled "Share with friends" lets the
						// user pick the target app rather than a default one.
						context.startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("answered", true).commit();
					}
				})
				.show();
	}
}
