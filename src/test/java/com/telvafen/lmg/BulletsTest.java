/*
 * Robolectric tests for the statistics screen opened by the menu's third button. writeStats
 * encrypts a JSON object with a freshly generated DES key. It serializes the key and the
 * ciphertext into each folder from statsFolders. The tests check the formatted play time, the name
 * and count rows, and the preview image that changes on a row click. They also check that the
 * screen toasts and finishes when no stats file exists.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest {

	// Bullets checks for the files under the data directory and reads them from the files folder:
	// one folder on a phone, two under Robolectric.
	private static File[] statsFolders() {
		Context context = RuntimeEnvironment.getApplication();
		return new File[] {context.getFilesDir(),
				new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/files")};
	}

	private static void writeStats(String json) throws Exception {
		// A new key is made on each call; because it is saved beside the data as index.dat, each
		// ciphertext is paired with its own key.
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		// The bare "DES" name takes the provider's default mode and padding.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// getBytes uses the default charset; this JSON is plain ASCII, so the bytes are the same
		// under common defaults.
		byte[] stats = cipher.doFinal(json.getBytes());
		for (File folder : statsFolders()) {
			// The mkdirs result is ignored because the folder may already exist.
			folder.mkdirs();
			write(new File(folder, "index.dat"), key);
			write(new File(folder, "stats.dat"), stats);
		}
	}

	private static void write(File file, Object object) throws Exception {
		// writeObject stores each value as a serialized Java object, not raw bytes, so the files
		// are read back with an ObjectInputStream.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(object);
		}
	}

	@Test
	public void showsTimeAndGunsMostFiredFirstWithPreviews() throws Exception {
		// time 3725 is 3600 + 120 + 5 seconds, so the screen should show "1h:2m:5s". Key "3" with
		// 120 heads the rows, followed by the three keys tied at 50.
		writeStats("{\"time\":3725,\"2\":50,\"0\":50,\"3\":120,\"10\":50}");
		Bullets shots = App.click(App.launch(), R.id.button3);

		assertEquals("1h:2m:5s", ((TextView) shots.findViewById(R.id.statsTime)).getText().toString());
		// Ties keep the keys' text order: "0", "10", "2".
		String[][] rows = {{"M249SAW", "120"}, {"L86LSW", "50"}, {"PKP Pecheneg", "50"}, {"M249", "50"}};
		LinearLayout names = (LinearLayout) shots.findViewById(R.id.weapon);
		LinearLayout counts = (LinearLayout) shots.findViewById(R.id.bullets);
		// Checking the child count first makes a missing or extra row fail here rather than on a
		// null child.
		assertEquals(rows.length, names.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i][0], ((TextView) names.getChildAt(i)).getText().toString());
			assertEquals(rows[i][1], ((TextView) counts.getChildAt(i)).getText().toString());
		}

		ImageView preview = (ImageView) shots.findViewById(R.id.statsGunPreview);
		assertEquals(R.drawable.indicators_3, shadowOf(preview.getDrawable()).getCreatedFromResId());
		// Index 2 is the tie with key "10", so after this click the preview must change to that
		// gun's picture.
		names.getChildAt(2).performClick();
		assertEquals(R.drawable.pkp, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutStatsAsksToPlayFirstAndCloses() throws Exception {
		for (File folder : statsFolders()) {
			// Deleting from both folders covers either place the screen may read; delete simply
			// returns false when the file is absent.
			new File(folder, "stats.dat").delete();
		}
		Bullets shots = App.click(App.launch(), R.id.button3);
		assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
		// isFinishing confirms the screen called finish after showing the toast.
		assertTrue(shots.isFinishing());
	}
}
