// Stand-in for the AppBrain ad SDK, which no registry here serves: it shows a toast where an ad
// would show.
package com.appbrain;

import android.content.Context;
import android.widget.Toast;

public class AdService {

	public void showOfferWall(Context context) {
		Toast.makeText(context, "AppBrain offer wall", Toast.LENGTH_SHORT).show();
	}

	public void showInterstitial(Context context) {
		Toast.makeText(context, "AppBrain interstitial", Toast.LENGTH_SHORT).show();
	}
}
