/*
 * Runs the main menu. It loads a banner ad, fetches a MillennialMedia interstitial, starts
 * AppBrain and styles the header. It wires buttons that open SectionActivity, Preferences and
 * Bullets, toggle two popup submenus, or open store pages, a share chooser and social links. A
 * short loading sound plays on create and again each time the menu resumes. The lifecycle
 * callbacks share the player, the banner and a countdown timer: onStart starts the timer, onStop
 * cancels it and stops the player, onRestart prepares the player again, and onDestroy releases it.
 */
package com.telvafen.lmg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMInterstitial;

import java.io.IOException;

public class MainMenu extends Activity {
	
		private Typeface font;
		private AdView adView;
		private TextView text;
		private Button play;
		private Button options;
		private Button shots;
		private Button cat1;
		private Button cat2;
		private Button cat3;
		private Button cat4;
		private Button cat5;
		private Button social;
		private Button more;
		private MediaPlayer mediaPlayer;
		AudioManager audioManager;
		int LOAD = 1;
		//MillennialMedia interstitial
		private MMInterstitial mMInterstitial; 
		// ---shows the MillennialMedia interstitial after 7 seconds---
		timer timer = new timer(7000, 1000);
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.menu_activity);

			//banner
			adView = (AdView)this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest.Builder().build());

			//MillennialMedia interstitial
			mMInterstitial = new MMInterstitial(this);
	        // Fetching now gives the ad time to be ready when the timer's onFinish calls display.
	        mMInterstitial.setApid("MM_APID_PLACEHOLDER");
	        mMInterstitial.fetch();
	        
	        //AppBrain
	        AppBrain.init(this);
	        // Declared final so the offer-wall click listener below can capture it.
	        final AdService ads = AppBrain.getAds();
	        
			//visual
			font = Typeface.createFromAsset(getAssets(),"fonts/armalite.ttf"); 
	        
			text = (TextView) findViewById(R.id.textView1);  
			text.setTypeface(font);
			Animation header = AnimationUtils.loadAnimation(this, R.anim.header);
			text.startAnimation(header);
			
			//More popup
			final RelativeLayout plusSubmenu = (RelativeLayout)findViewById(R.id.plus_submenu);
			//default state
			plusSubmenu.setVisibility(View.INVISIBLE);
			
			//Social popup
			final RelativeLayout socialSubmenu = (RelativeLayout)findViewById(R.id.social_submenu);
			//default state
			socialSubmenu.setVisibility(View.INVISIBLE);
			
			//audio
			audioManager =(AudioManager)getSystemService(AUDIO_SERVICE);
			// The music stream is raised only when it is muted, to level 5 with no flags, so no
			// volume UI appears.
			int Volumen = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (Volumen==0){
					 //adjust volume to a reasonable value
					 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
				}
			// Makes the hardware volume keys adjust the music stream while this screen is in
			// front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			// PLAY button
			play = (Button) findViewById(R.id.button1);
			play.setTypeface(font);
			play.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						startActivity(new Intent(MainMenu.this, SectionActivity.class));
						overridePendingTransition(R.anim.fadeout,R.anim.fadein);
					}
				}
			);
			
			// Settings button
			options = (Button) findViewById(R.id.button2);
			options.setTypeface(font);
			options.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						startActivity(new Intent(MainMenu.this, Preferences.class));
						overridePendingTransition(R.anim.fadeout,R.anim.fadein);
					}
				}
			);
			
			// Shots statistics button
			shots = (Button) findViewById(R.id.button3);
			shots.setTypeface(font);
			shots.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						startActivity(new Intent(MainMenu.this, Bullets.class));
						overridePendingTransition(R.anim.fadeout,R.anim.fadein);
					}
				}
			);
			
			// Social popup
			social = (Button) findViewById(R.id.button4);
			social.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						// touch to hide
						if(socialSubmenu.getVisibility()== View.VISIBLE){
							socialSubmenu.setVisibility(View.GONE);
						// touch to show
						}else{
							socialSubmenu.setVisibility(View.VISIBLE);
						}
					}
				}
			);
			
			//More popup
			more = (Button) findViewById(R.id.button5);
			more.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						// touch to hide
						if(plusSubmenu.getVisibility()== View.VISIBLE){
							plusSubmenu.setVisibility(View.GONE);
						// touch to show
						}else{
							plusSubmenu.setVisibility(View.VISIBLE);
						}
					}
				}
			);
			
			//All my apps
			cat1 = (Button) findViewById(R.id.category1);
			cat1.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						Intent more = new Intent(Intent.ACTION_VIEW);
						// The market URI needs an installed store app to handle it; startActivity
						// throws ActivityNotFoundException when no app can.
						more.setData(Uri.parse("market://search?q=pub:%22Example%20Studio%22"));
						startActivity(more);
					}
				}
			);
			
			// Wall of Credits
			cat2 = (Button) findViewById(R.id.category2);
			cat2.setOnClickListener(
			    new View.OnClickListener() {
				public void onClick(View v) {
						ads.showOfferWall(MainMenu.this);
					}
				}
			);
			
			//Share with friends
			cat3 =(Button) findViewById(R.id.category3);
			cat3.setOnClickListener(
				new View.OnClickListener() {
					  public void onClick(View v) {
						  
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
						String shareBody = "Light Machine Guns free download - https://play.google.com/store/apps/details?id=com.telvafen.lmg";
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						// createChooser makes the user pick the target app each time instead of
						// using a default.
						startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
					  }
			     });
			
			//Google Plus link
			cat4 =(Button) findViewById(R.id.category4);
			cat4.setOnClickListener(
			   new View.OnClickListener() {
			   public void onClick(View v) {
					Intent gplus = new Intent(Intent.ACTION_VIEW);
					gplus.setData(Uri.parse("https://plus.example/example-studio"));
					startActivity(gplus);			  
			   }
			});
			
			//Facebook link
			cat5 =(Button) findViewById(R.id.category5);
			cat5.setOnClickListener(
			   new View.OnClickListener() {
			   public void onClick(View v) {
					Intent fb = new Intent(Intent.ACTION_VIEW);
					fb.setData(Uri.parse("https://facebook.example/pages/Example-Studio"));
					startActivity(fb);			  
			   }
			});
			
			//LOADING AUDIO
			mediaPlayer = MediaPlayer.create(this, R.raw.load);
			 // MediaPlayer.create returns a player that is already prepared, or null on failure,
			 // so start is called directly below behind the null check.
			 mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		        @Override
		        public void onPrepared(MediaPlayer mp) {
		        	mediaPlayer.setLooping(false);
		        	mediaPlayer.start();
		        }
		    });
			
		     if(mediaPlayer != null) {
		    	 mediaPlayer.start();
		     }
		     
			 Rate.app_launched(this);
			 Recommend.app_launched(this);
		}
		
		//---ONSTART---
		@Override
		public void onStart() {
			// The 7-second countdown restarts on every start, so the interstitial appears only
			// after the menu has stayed visible that long without stopping.
			super.onStart();
			//--activating MillennialMedia interstitial--
			timer.start();
		}

		//---ONRESTART---
		@Override
		public void onRestart() {
			super.onRestart();
			// onStop stopped the player, so it is prepared again before onResume starts it.
			try {
				mediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		//---ONRESUME---
		@Override
		public void onResume() {
			// resume the AdView
			adView.resume();
			
			// onResume runs after onCreate and after onRestart, so the sound plays on first show
			// and on each return; after a plain onPause it continues the paused player.
			if(mediaPlayer != null) {
		    	 mediaPlayer.start();
		     }
			super.onResume();
		}
		
		//---ONPAUSE---
		@Override
		public void onPause() {
			super.onPause();
			// Pairs with the start in onResume.
			mediaPlayer.pause();
			adView.pause();
			
		}
			
		//-----ONSTOP-------
		@Override
		public void onStop() {
			super.onStop();
			timer.cancel();
			// The player is stopped here but not released, so the same object survives until
			// onDestroy.
			mediaPlayer.stop();
			System.gc();
		}
		
		//---ONDESTROY---
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Frees the player's native resources; the field is cleared afterwards.
			mediaPlayer.release();
			mediaPlayer = null;
			
			// The banner's views are removed and it is destroyed once the activity ends.
			if (adView != null) {
			      adView.removeAllViews();
			      adView.destroy();
			    }
			
		    System.gc();
			
		}
		
		//MillennialMedia Interstitial
		class timer extends CountDownTimer{

			/**
			 * millisInFuture is the delay before onFinish; countDownInterval only paces onTick,
			 * which does nothing here.
			 */
			public timer(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				// Runs when the 7 seconds elapse without a cancel and displays the interstitial
				// fetched in onCreate.
				mMInterstitial.display();
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
			
		}
		
		//HARDWARE BACK KEY	 
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the menu and then asks AppBrain to show its interstitial; the key is
			// still passed on to the default handler.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				//--stopping activity--
				this.finish();
				//--cleaning memory--
				System.gc();
				
				// getAds is called again because the instance obtained in onCreate was a local
				// variable.
				final AdService ads = AppBrain.getAds();
				ads.showInterstitial(this);
			}
			return super.onKeyDown(keyCode, event);
		}

}
