// Stand-in for the AppBrain ad SDK, which no registry here serves: it only lets the app run.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static AdService ads;

	public static void init(Context context) {
		if (ads == null) {
			ads = new AdService();
		}
	}

	public static AdService getAds() {
		return ads;
	}
}
