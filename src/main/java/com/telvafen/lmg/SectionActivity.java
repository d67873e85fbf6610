/*
 * Builds the catalogue in code. For each section pair from Data it appends a large header TextView
 * showing the pair's first value, then one TextView per Composer in the pair's list. Everything
 * goes in order into the layout's sections LinearLayout.
 */
package com.telvafen.lmg;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Catalogue of guns from Data: each section's title, then one row a gun with its thumbnail and
 * name.
 */
public class SectionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_activity);

		LinearLayout sections = (LinearLayout) findViewById(R.id.sections);
		for (Pair<String, List<Composer>> section : Data.getAllData()) {
			TextView header = new TextView(this);
			header.setText(section.first);
			// setTextSize(float) takes scaled pixels, so 24 makes the headers larger than the
			// default-sized rows.
			header.setTextSize(24);
			sections.addView(header);

			for (Composer composer : section.second) {
				TextView row = new TextView(this);
				row.setText(composer.name);
				// The image resource goes on the left; the zeros leave the top, right and bottom
				// without drawables.
				row.setCompoundDrawablesWithIntrinsicBounds(composer.image, 0, 0, 0);
				// Padding of 16 pixels separates the thumbnail from the name.
				row.setCompoundDrawablePadding(16);
				sections.addView(row);
			}
		}
	}
}
