/*
 * Shows per-gun shot statistics. It reads an encrypted, serialized JSON object from app-private
 * files, shows its "time" entry as h:m:s, and lists every other entry as a gun name beside a
 * bullet count, most bullets first. getStatistics ties the reads together: readFromFile
 * deserializes the ciphertext from stats.dat, and decrypt uses the key deserialized from
 * index.dat. The gun keys are numeric strings that convertGunNameToFriendlyRead and getImageName
 * turn into display names and drawable names. Tapping a name swaps the preview image, and the back
 * key closes the screen and shows a preloaded AdMob interstitial if one is ready.
 */
package com.telvafen.lmg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class Bullets extends Activity {

	private Typeface font;
	private RelativeLayout menuId;
	// ---Interstitial banner obj---
	private InterstitialAd interstitial;
	//gun preview
	private ImageView statsGunPreview;

	
	//----CREATE----
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bullets_activity);
		
		//---initiating AdMob interstitial banner
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts on create so the ad has time to arrive before onKeyDown checks isLoaded.
        interstitial.loadAd(new AdRequest.Builder().build());
		
		statsGunPreview = (ImageView) findViewById(R.id.statsGunPreview);
		menuId = (RelativeLayout)findViewById(R.id.relativeLayout);
		
		//statistics
		try {
			// An empty object means the statistics files do not exist yet; see getStatistics.
			JSONObject json = getStatistics();
			
			if(json.length()==0){
				Toast.makeText(getApplicationContext(), "Play & Shoot first", Toast.LENGTH_SHORT).show();
				this.finish();
			}
			
			int time = json.getInt("time"); 
			// Example: time 3725 gives s=5, m=2, h=1, shown as "1h:2m:5s"; hours are taken modulo
			// 24, so they range from 0 to 23.
			int s= time%60;
			int m= time/60%60;
			int h= time/3600%24;
			String results = Integer.toString(h)+"h:"+Integer.toString(m)+"m:"+Integer.toString(s)+"s";

			((TextView) findViewById(R.id.statsTime)).setText(results);
			// Removing "time" leaves only gun entries, so every remaining key is treated as a gun
			// id below.
			json.remove("time");
			
			// Local holder that pairs a gun key with its bullet count, used only for sorting and
			// display in this method.
			class Stats{
				String gunname = "";
				int bullets = 0;
			}
			final List<Stats> list = new  ArrayList<Stats>();
			
			int size = json.length();
			for (int i =0; i<size ;i++){  
			    Stats x = new Stats();
			    x.gunname = (String)json.names().get(i);
			    x.bullets = json.getInt((String)json.names().get(i));
			    
			    list.add(x);
			} 
			
			//alphabetic sorting
			Collections.sort(list, new Comparator<Stats>(){
			     // Compares the key text; the keys are numeric strings, so "10" sorts before "2".
			     public int compare(Stats firstval, Stats secondval){
			    	 return firstval.gunname.compareToIgnoreCase(secondval.gunname);
			     }
			});
			
			//numeric sorting
			Collections.sort(list, new Comparator<Stats>(){
			     // Collections.sort is stable, so this descending sort by bullets keeps the
			     // earlier alphabetical order among equal counts; for example {"3":5,"1":9,"0":5}
			     // becomes 1 (9), 0 (5), 3 (5).
			     public int compare(Stats firstval, Stats secondval){
			    	 return firstval.bullets == secondval.bullets ? 0 
			    			 : firstval.bullets > secondval.bullets ? -1 : 1;
			     }
			});
				
			// Each pass adds one view to the weapon column and one to the bullets column, so the
			// two columns stay row-aligned and have equal child counts.
			for (int i =0; i<list.size(); i++){ 
				
				final TextView gunName = new TextView(this);
				String gun = list.get(i).gunname;
				gunName.setText(convertGunNameToFriendlyRead(gun));
				// The tag holds the drawable name that the click listener resolves;
				// Integer.parseInt throws on a non-numeric key, which ends the loop through the
				// catch below.
				gunName.setTag(getImageName(Integer.parseInt(gun)));
				gunName.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// getIdentifier looks up a drawable with the tag's name in this
							// package and returns 0 when none matches.
							statsGunPreview.setImageResource(getResources().getIdentifier((String) v.getTag(), 
								"drawable", getApplicationContext().getPackageName()));
						}
					});
				gunName.setGravity(Gravity.RIGHT);
				((LinearLayout)findViewById(R.id.weapon)).addView(gunName);
			    
			    TextView gunBullets = new TextView(this);
			    gunBullets.setText(Integer.toString(list.get(i).bullets));
			    gunBullets.setGravity(Gravity.LEFT);
			    ((LinearLayout)findViewById(R.id.bullets)).addView(gunBullets);
			    
			    //default preview
			    if(i==0){
			    	// The top row, which has the most bullets, sets the first preview from the
			    	// "indicators_" prefix plus the raw key.
			    	statsGunPreview.setImageResource(getResources().getIdentifier("indicators_"
							+ list.get(i).gunname, "drawable", getApplicationContext().getPackageName()));
			    }
			} 
			list.clear();
				
		} catch (Exception e) {
			// Any failure while reading, decrypting or parsing is only logged, and the columns
			// keep whatever rows were added before it.
			e.printStackTrace();
		}
				
		//font
		font = Typeface.createFromAsset(getAssets(),"fonts/armalite.ttf"); 
		
		//change font (relativelayout)
		for(int i=0; i< menuId.getChildCount(); i++){
			 if ( menuId.getChildAt(i) instanceof TextView ) {
				((TextView) menuId.getChildAt(i)).setTypeface(font);
			 }
		}
		
		// Uses the weapon column's count for both columns, which relies on the equal child counts
		// built above.
		for(int i=0; i< ((LinearLayout)findViewById(R.id.weapon)).getChildCount(); i++){
			 if ( ((LinearLayout)findViewById(R.id.weapon)).getChildAt(i) instanceof TextView ) {
				((TextView) ((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setTypeface(font);
				((TextView) ((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);
			 }
			 if ( ((LinearLayout)findViewById(R.id.bullets)).getChildAt(i) instanceof TextView ) {
				((TextView) ((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setTypeface(font);
				((TextView) ((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);
			 }
		}

	}
	
	//----START----
	@Override
	public void onStart() {
		super.onStart();
		
	}	
	
	//----STOP----
	@Override
	public void onStop() {
		super.onStop();
		
	}
	
	//--------------------------GET STATS-------------------------
	private JSONObject getStatistics() throws Exception{
		
		// These paths are only used to test that both files exist; the actual reads go through
		// openFileInput in readFromFile.
		File index = new File(Environment.getDataDirectory()+"/data/"+this.getApplication().getPackageName()+"/files", "index.dat");
		File stats = new File(Environment.getDataDirectory()+"/data/"+this.getApplication().getPackageName()+"/files", "stats.dat");
		JSONObject json = new JSONObject();
		
		// If either file is missing, the empty object is returned and onCreate reports that
		// nothing has been recorded.
		if(index.exists()&&stats.exists()){
			byte[] jsonbyte = (byte[]) readFromFile("stats.dat");
			String jsonString = decrypt(jsonbyte);
			json = new JSONObject(jsonString);
		}
		
		return json;
	}
	
	// *** convert gunname ***
	String convertGunNameToFriendlyRead(String gun){

	// Maps numeric gun keys 0 to 13 to display names in the same order as the entries in Data; any
	// other key is returned unchanged.
	if(gun.equals("0")) gun = "L86LSW";
	else 
	if(gun.equals("1")) gun = "M240B";
	else
	if(gun.equals("2")) gun = "M249";
	else
	if(gun.equals("3")) gun = "M249SAW";
	else
	if(gun.equals("4")) gun = "M27";
	else
	if(gun.equals("5")) gun = "M60";
	else
	if(gun.equals("6")) gun = "M60E4";
	else
	if(gun.equals("7")) gun = "MG36";
	else
	if(gun.equals("8")) gun = "MK46";
	else
	if(gun.equals("9")) gun = "Negev";
	else
	if(gun.equals("10")) gun = "PKP Pecheneg";
	else
	if(gun.equals("11")) gun = "RPK";
	else
	if(gun.equals("12")) gun = "Stoner 63A";
	else
	if(gun.equals("13")) gun = "Type-88";

	return gun;
	}
	
	String getImageName(int i){
		String imageName="";
		// Maps the same ids to drawable base names; an unknown id falls back to the number as
		// text.
		switch(i){
		case 0: imageName="l86lsw"; break;
		case 1: imageName="m240b"; break;
		case 2: imageName="m249"; break;
		case 3: imageName="m249saw"; break;
		case 4: imageName="m27"; break;
		case 5: imageName="m60"; break;
		case 6: imageName="m60e4"; break;
		case 7: imageName="mg36"; break;
		case 8: imageName="mk46"; break;
		case 9: imageName="negev"; break;
		case 10: imageName="pkp"; break;
		case 11: imageName="rpk"; break;
		case 12: imageName="stoner63a"; break;
		case 13: imageName="type88"; break;
		default: imageName= Integer.toString(i);
		}
		return imageName;
	}
	
	//--------------DECRYPT--------
	private String decrypt(byte[] b) throws Exception {

		// The key is a serialized SecretKey object stored in index.dat; readFromFile returns null
		// when reading fails.
		SecretKey key = (SecretKey) readFromFile("index.dat");      	
		// "DES" alone leaves the mode and padding to the provider's defaults, so they must match
		// how stats.dat was encrypted.
		Cipher cipher = Cipher.getInstance("DES");

		cipher.init(Cipher.DECRYPT_MODE, key);

		// The decrypted bytes are decoded with the platform default charset.
		String cleartext = new String( cipher.doFinal(b) );

		return cleartext;
}
	
	//------Read from file--
	  private Object readFromFile(String filename) throws Exception {
		    
		    ObjectInputStream ois = null;
		    FileInputStream fis = null;
		    Object object  = null;
		    
		    // Any exception while opening or deserializing is logged and swallowed, so callers get
		    // null instead; only a failure while closing propagates.
		    try {
		      fis = openFileInput(filename);
		      ois = new ObjectInputStream(fis);
		      object = ois.readObject();
		    } catch (Exception e) {
		      e.printStackTrace();
		    } finally {
		      // The finally block closes both streams on success and on failure; each is
		      // null-checked because either one may never have been opened.
		      if (ois != null) {
		        ois.close();
		      }     
		      if (fis != null) {
		        fis.close();
		      }
		    }
		    return object;
		}
	  
	//HARDWARE BACK KEY	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// The key event still goes to the default handler after these steps.
		return super.onKeyDown(keyCode, event);
	}

}
