/*
 * Shows the pop-up for a highlighted point on the real-time line chart: reading time,
 * concentration, and the share of the hour's measurements obtained. Each point's data must be the
 * RealTimeLineChart.EntryData set by populateChart, whose Measurement may be null. The text is
 * rebuilt before the base class lays the view out, and getOffset then places the view above the
 * point.
 */
package com.quameza.charts;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.quameza.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartMarker extends MarkerView {

	private TextView tvContent1, tvContent2, tvContent3;
	/**
	 * Uses the device's default time zone and locale, so a timestamp is shown as local hour and
	 * minute, e.g. 14:05.
	 */
	private DateFormat mDateFormat = new SimpleDateFormat("HH:mm");

	public ChartMarker(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent1 = findViewById(R.id.tvContent1);
		tvContent2 = findViewById(R.id.tvContent2);
		tvContent3 = findViewById(R.id.tvContent3);
	}

	@Override
	public void refreshContent(Entry entry, Highlight highlight) {
		RealTimeLineChart.EntryData data = (RealTimeLineChart.EntryData) entry.getData();
		Date date = new Date(data.getTimestamp());
		tvContent1.setText(getResources().getString(R.string.time) + ": " + mDateFormat.format(date));

		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		// The Y value is truncated rather than rounded, so 12.9 is shown as 12.
		stringBuilder.append(getResources().getString(R.string.concentration) + ": " + (int) entry.getY() + " " + getResources().getString(R.string.particles_per));
		int spanStart = stringBuilder.length();
		stringBuilder.append(getResources().getString(R.string.m3));
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.7f);
		SuperscriptSpan superscriptSpan = new SuperscriptSpan();
		// Both spans cover only the second character of the R.string.m3 text, shrinking it to 70%
		// and raising it; that text must be at least two characters long or setSpan throws.
		stringBuilder.setSpan(superscriptSpan, spanStart + 1, spanStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(sizeSpan, spanStart + 1, spanStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContent2.setText(stringBuilder, TextView.BufferType.SPANNABLE);

		if (data.getMeasurement() != null && data.getMeasurement().getValueNo() != null) {
			// percentage of the 60 measurements expected per hour
			int percent = Math.round(data.getMeasurement().getValueNo() * 100 / 60f);
			// For example, 45 measurements give 4500 / 60 = 75, shown as 75 followed by the
			// percent text.
			tvContent3.setText(getResources().getString(R.string.obtained) + " " + percent + getResources().getString(R.string.measurement_percent));
		} else {
			// With no measurement or no count, zero is written so the text of the previously
			// highlighted point does not remain.
			tvContent3.setText(getResources().getString(R.string.obtained) + " 0" + getResources().getString(R.string.measurement_percent));
		}

		super.refreshContent(entry, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// Centers the view on the point using integer halving of the width, and lifts it by its
		// full height plus 24 pixels so that it sits above the point with a gap.
		super.getOffset().x = -(getWidth() / 2);
		super.getOffset().y = -(getHeight() + 24);
		return super.getOffset();
	}
}
