// Stand-in for the MillennialMedia ad SDK, which no registry here serves: a fetched interstitial
// shows as a toast.
package com.millennialmedia.android;

import android.content.Context;
import android.widget.Toast;

public class MMInterstitial {

	private final Context context;
	private boolean fetched;

	public MMInterstitial(Context context) {
		this.context = context;
	}

	public void setApid(String apid) {
	}

	public void fetch() {
		fetched = true;
	}

	public void display() {
		if (fetched) {
			Toast.makeText(context, "MillennialMedia interstitial", Toast.LENGTH_SHORT).show();
		}
	}
}
