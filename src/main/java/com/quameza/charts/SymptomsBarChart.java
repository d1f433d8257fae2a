/*
 * Shows symptom reports as equal-height bars, colored by intensity, on the same day × 24 + hour X
 * scale that the real-time line chart uses. populateChart sorts each report into a mild or a
 * severe data set, then sets the X range, the day separators and the first view. Highlighting a
 * bar opens SymptomsChartMarker with that report's description. Touch zoom and drag are turned
 * off, so the view is moved only from code.
 */
package com.quameza.charts;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.quameza.R;
import com.quameza.model.DaySymptoms;
import com.quameza.model.Symptoms;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class SymptomsBarChart extends BarChart {

	/**
	 * Only a Context constructor exists, so this chart must be created in code; inflating it from
	 * a layout needs an AttributeSet constructor.
	 */
	public SymptomsBarChart(Context context) {
		super(context);
		initChart();
	}

	public void initChart() {
		getAxisRight().setEnabled(false);

		getAxisLeft().setGranularity(1f);
		getAxisLeft().setDrawLabels(false);
		getAxisLeft().setDrawAxisLine(false);
		getAxisLeft().setDrawGridLines(false);
		getAxisLeft().setGridColor(Color.LTGRAY);
		getAxisLeft().setZeroLineColor(Color.DKGRAY);
		getAxisLeft().setAxisMinimum(0f);
		// Every bar has value 1, so each bar fills this fixed range, and only its position and
		// color carry meaning.
		getAxisLeft().setAxisMaximum(1f);

		getXAxis().setGranularity(1f);
		getXAxis().setDrawLabels(false);
		getXAxis().setDrawGridLines(false);
		getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

		setDescription(null);
		// The visible range changes only through calls such as those at the end of populateChart.
		setDragEnabled(false);
		setPinchZoom(false);
		setScaleEnabled(false);
		setDoubleTapToZoomEnabled(false);

		getLegend().setForm(Legend.LegendForm.CIRCLE);

		setMarker(new SymptomsChartMarker(getContext(), R.layout.barchart_marker_view));
	}

	public void setXAxisMinAndMaxValues(int noDays) {
		if (getBarData() != null) {
			getXAxis().setAxisMinimum(0);
			getXAxis().setAxisMaximum(noDays * 24);
		}
	}

	public void populateChart(List<DaySymptoms> days) {
		ArrayList<BarEntry> mildEntries = new ArrayList<>();
		ArrayList<BarEntry> severeEntries = new ArrayList<>();
		BarDataSet mildSet, severeSet;
		Calendar calendar;
		int hour;

		for (int i = 0; i < days.size(); i++) {
			DaySymptoms day = days.get(i);
			for (Symptoms symptoms : day.getSymptoms()) {
				calendar = GregorianCalendar.getInstance();
				calendar.setTime(symptoms.getDate());
				hour = calendar.get(Calendar.HOUR_OF_DAY);

				// Example: the second day (i = 1) at 09:40 gives x = 33. Several reports in the
				// same hour land on the same x.
				BarEntry entry = new BarEntry((i * 24) + hour, 1f);
				entry.setData(symptoms);

				// Any intensity other than Symptoms.MILD goes into the severe set.
				if (symptoms.getIntensity().equals(Symptoms.MILD)) {
					mildEntries.add(entry);
				} else {
					severeEntries.add(entry);
				}
			}
		}

		mildSet = new BarDataSet(mildEntries, getContext().getString(R.string.symptoms_mild));
		mildSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		mildSet.setDrawValues(false);
		mildSet.setColor(ContextCompat.getColor(getContext(), R.color.symptoms_mild));
		// Alpha 0 hides the highlight overlay, so a selected bar keeps its color while the marker
		// still appears.
		mildSet.setHighLightAlpha(0);

		severeSet = new BarDataSet(severeEntries, getContext().getString(R.string.symptoms_severe));
		severeSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		severeSet.setDrawValues(false);
		severeSet.setColor(ContextCompat.getColor(getContext(), R.color.symptoms_severe));
		severeSet.setHighLightAlpha(0);

		List<IBarDataSet> dataSets = new ArrayList<>();
		// Both sets are added even when one of them is empty.
		dataSets.add(mildSet);
		dataSets.add(severeSet);

		BarData data = new BarData(dataSets);
		setData(data);

		int noDays = days.size();
		// Must follow setData, since it does nothing while the chart has no data.
		setXAxisMinAndMaxValues(noDays);

		if (noDays > 1) {
			getXAxis().setDrawLimitLinesBehindData(true);
			for (int i = 0; i < noDays; i++) {
				// Unlike the line chart, these day separators carry no date label.
				LimitLine limitLine = new LimitLine(i * 24);
				limitLine.setLineColor(Color.LTGRAY);
				getXAxis().addLimitLine(limitLine);
			}
		}

		// Starts at the last day's first hour and scales X by the number of days, the same first
		// view the line chart uses.
		moveViewToX((noDays - 1) * 24);
		zoomToCenter(noDays, 1f);
	}

}
