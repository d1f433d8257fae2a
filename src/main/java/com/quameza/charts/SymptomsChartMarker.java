/*
 * Pop-up for a highlighted symptom bar that shows only the report's description. It reuses a
 * three-text layout and hides the two unused fields once in the constructor. Every entry's data
 * must be the Symptoms object set by SymptomsBarChart.
 */
package com.quameza.charts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.quameza.R;
import com.quameza.model.Symptoms;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class SymptomsChartMarker extends MarkerView {

	private TextView tvContent1, tvContent2, tvContent3;
	private DateFormat mDateFormat = new SimpleDateFormat("HH:mm");

	public SymptomsChartMarker(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent1 = findViewById(R.id.tvContent1);
		tvContent2 = findViewById(R.id.tvContent2);
		tvContent3 = findViewById(R.id.tvContent3);

		// only the description will be printed by this marker view
		tvContent2.setVisibility(GONE);
		tvContent3.setVisibility(GONE);
	}

	@Override
	public void refreshContent(Entry entry, Highlight highlight) {
		// Data of any other type on the entry makes this cast throw ClassCastException.
		Symptoms symptoms = (Symptoms) entry.getData();
		tvContent1.setText(symptoms.getDescription());

		super.refreshContent(entry, highlight);
	}

	@Override
	public MPPointF getOffset() {
		super.getOffset().x = -(getWidth() / 2);
		// Centered horizontally and raised by exactly its own height, so its bottom edge meets the
		// point with no gap.
		super.getOffset().y = -getHeight();
		return super.getOffset();
	}
}
