/*
 * Robolectric test of the catalogue opened by the menu's first button. It checks for one header
 * followed by every gun from Data.getFlattenedData in order, each row with its name and image.
 */
package com.telvafen.lmg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

	@Test
	public void playShowsTheSectionTitleThenEveryGunInOrder() throws Exception {
		SectionActivity catalogue = App.click(App.launch(), R.id.button1);
		LinearLayout sections = (LinearLayout) catalogue.findViewById(R.id.sections);
		List<Composer> guns = Data.getFlattenedData();

		// 15 children are one header plus 14 gun rows, which means the data has a single section.
		assertEquals(15, sections.getChildCount());
		assertEquals("Light Machine Guns", ((TextView) sections.getChildAt(0)).getText().toString());
		assertEquals("L86LSW", ((TextView) sections.getChildAt(1)).getText().toString());
		assertEquals("Type-88", ((TextView) sections.getChildAt(14)).getText().toString());
		for (int i = 0; i < guns.size(); i++) {
			// The offset of one skips the header; it holds only while there is a single section.
			TextView row = (TextView) sections.getChildAt(i + 1);
			assertEquals(guns.get(i).name, row.getText().toString());
			// Index 0 of getCompoundDrawables is the left drawable, where SectionActivity puts the
			// image.
			assertEquals(guns.get(i).image, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
		}
	}
}
