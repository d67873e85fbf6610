/*
 * Shows the settings screen defined in the preferences XML and applies its default values. Three
 * entries are wired to a Google Plus page, a Facebook page and the AppBrain offer wall. An AdMob
 * interstitial is requested on create and shown on the back key if it has finished loading.
 */
package com.telvafen.lmg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Preferences extends PreferenceActivity {
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	//InterstitialBanner
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		//---initiating AdMob interstitial banner
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts on create so the ad can be ready by the time the back key is pressed.
        interstitial.loadAd(new AdRequest.Builder().build());

		// Set default preferences/settings
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		//AppBrain
		AppBrain.init(this);
        final AdService ads = AppBrain.getAds();
			
		// Google Plus link
		Preference pref = findPreference("gplus_pref");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent gplus = new Intent(Intent.ACTION_VIEW);
				gplus.setData(Uri.parse("https://plus.example/example-studio"));
				startActivity(gplus);
				// Returning true marks the click as handled.
				return true;
			}
		});
		
		// Facebook link
		Preference pref2 = findPreference("fb_pref");
		pref2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent fb = new Intent(Intent.ACTION_VIEW);
				fb.setData(Uri.parse("https://facebook.example/pages/Example-Studio"));
				startActivity(fb);
				return true;
			}
		});
		
		// Games & Others: AppBrain offer wall
		Preference pref4 = findPreference("games_pref");
		pref4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Uses the AdService obtained after AppBrain.init above; it is final so this
				// listener can capture it.
				ads.showOfferWall(Preferences.this);
				
				return true;
			}
		});
	}

	//-------OnStart-----
	@Override
	public void onStart() {
		super.onStart();
		
	}	
	
	//-------OnStop-----
	@Override
	public void onStop() {
		super.onStop();
		
	}
	

	//------OnDestroy-----
	@Override
	public void onDestroy() {
		
		// Clean memory
		System.gc();
		
		super.onDestroy();
	}
	
	//HARDWARE BACK KEY	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with a fade, shows the interstitial only if it is loaded, and
		// still passes the key to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//--stopping activity--
			this.finish();
			//--cleaning memory--
			System.gc();

			overridePendingTransition(R.anim.fadeout,R.anim.fadein);
			
			//---Interstitial banner
			if (interstitial.isLoaded()) {
      			interstitial.show();
    		}
		}
		return super.onKeyDown(keyCode, event);
	}

}
