/*
 * Counts launches in a private preferences file named "rate" and, from the third launch on, shows
 * a two-button dialog on each launch. Either button stores the "answered" flag, which ends both
 * the counting and the prompting. "Rate" also opens the store page for this package.
 */
package com.telvafen.lmg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app, from the 3rd launch on, until the user answers.
 */
public class Rate {

	/**
	 * With 3, launches one and two only count and return.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
		// Returning before the count is incremented keeps the stored count from growing once the
		// user has answered.
		if (prefs.getBoolean("answered", false)) {
			return;
		}
		int launches = prefs.getInt("launches", 0) + 1;
		// commit writes synchronously. Closing the dialog without a button leaves "answered"
		// false, so the next launch asks again.
		prefs.edit().putInt("launches", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is stored before the store activity is started, so it is saved
						// even if starting that activity throws.
						prefs.edit().putBoolean("answered", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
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
