// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner shows a word
// once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		removeAllViews();
		TextView banner = new TextView(getContext());
		banner.setText("Ad");
		addView(banner);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
