/*
 * Draws hourly particle concentrations over one or more days, one line per selected particle type.
 * populateChart maps each reading to x = day index × 24 + hour, attaches an EntryData holding the
 * timestamp and Measurement for ChartMarker to read, and styles the data sets. It then sets the
 * axis ranges, the day separators and the first view. X labels show only the hour of day, so each
 * day repeats from 00h, and resetView returns to the view chosen by the last populateChart.
 */
package com.quameza.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quameza.R;
import com.quameza.model.Day;
import com.quameza.model.Measurement;
import com.quameza.model.MeasurementData;
import com.quameza.model.ParticleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeLineChart extends LineChart {

	/**
	 * Scroll target and X zoom factor chosen by populateChart and reused by resetView; both are 0
	 * until populateChart runs.
	 */
	int startX, startZoom;

	public RealTimeLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public void initChart() {
		getAxisRight().setEnabled(false);

		getAxisLeft().setGranularity(1f);
		getAxisLeft().setValueFormatter(createYAxisValueFormatter());
		getAxisLeft().setDrawAxisLine(false);
		getAxisLeft().setGridColor(Color.LTGRAY);
		getAxisLeft().setZeroLineColor(Color.DKGRAY);

		getXAxis().setGranularity(1f);
		getXAxis().setValueFormatter(createXAxisValueFormatter());
		getXAxis().setDrawGridLines(false);
		getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

		setDescription(null);

		setMarker(new ChartMarker(getContext(), R.layout.chart_marker_view));

		getLegend().setForm(Legend.LegendForm.CIRCLE);
		getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		getLegend().setOrientation(Legend.LegendOrientation.VERTICAL);
		getLegend().setDrawInside(true);
		getLegend().setYOffset(2 * 8f);
	}

	public void setYAxisMinAndMaxValues() {
		if (getLineData() != null) {
			// Y starts at 0 with 10 percent headroom above the highest value; nothing is set while
			// the chart has no data.
			getAxisLeft().setAxisMinimum(0);
			getAxisLeft().setSpaceTop(10);
		}
	}

	public void setXAxisMinAndMaxValues(int noDays) {
		if (getLineData() != null) {
			getXAxis().setAxisMinimum(0);
			// One X unit per hour, so 3 days span 0 to 72.
			getXAxis().setAxisMaximum(noDays * 24);
		}
	}

	public void populateChart(List<Day> days, Map<String, ParticleType> selectedParticles) {
		Map<String, List<Entry>> entriesMap = new HashMap<>();
		Calendar calendar;
		int hour;

		for (int i = 0; i < days.size(); i++) {
			Day day = days.get(i);
			for (MeasurementData data : day.getMeasurementData()) {
				calendar = GregorianCalendar.getInstance();
				calendar.setTime(data.getDateTime());
				// Minutes are dropped, so readings within the same hour share one x.
				hour = calendar.get(Calendar.HOUR_OF_DAY);

				for (String particleType : selectedParticles.keySet()) {
					Measurement measurement = getMeasurementByParticleType(data.getMeasurements(), particleType);
					// Example: the third day (i = 2) at 14:30 gives x = 62. A type missing from
					// this reading is plotted as 0 with a null Measurement, which ChartMarker
					// shows as 0%.
					Entry entry = new Entry((i * 24) + hour, measurement != null ? measurement.getValue() : 0);
					entry.setData(new EntryData(data.getDateTime().getTime(), measurement));

					// Lists are created lazily, so a type with no readings has no map entry and is
					// skipped below.
					if (!entriesMap.containsKey(particleType))
						entriesMap.put(particleType, new ArrayList<Entry>());
					entriesMap.get(particleType).add(entry);
				}
			}
		}

		List<ILineDataSet> dataSets = new ArrayList<>();
		LineDataSet dataSet;

		for (String particleType : selectedParticles.keySet()) {
			if (!entriesMap.containsKey(particleType)) continue;

			// The "sum" key takes fixed resource colors and a filled area; other keys take their
			// name and color from the ParticleType, whose color string must be accepted by
			// Color.parseColor.
			if (particleType.equals("sum")) {
				dataSet = new LineDataSet(entriesMap.get(particleType), getResources().getString(R.string.sum));
				dataSet.setColor(getResources().getColor(R.color.sum_color));
				dataSet.setCircleColor(getResources().getColor(R.color.sum_color));
				dataSet.setDrawFilled(true);
				dataSet.setFillColor(getResources().getColor(R.color.sum_fill_color));
			} else {
				dataSet = new LineDataSet(entriesMap.get(particleType), selectedParticles.get(particleType).getName());
				dataSet.setColor(Color.parseColor(selectedParticles.get(particleType).getChartColor()));
				dataSet.setCircleColor(Color.parseColor(selectedParticles.get(particleType).getChartColor()));
			}
			dataSet.setCircleRadius(4f);
			dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			dataSet.setDrawValues(false);

			dataSets.add(dataSet);
		}

		LineData data = new LineData(dataSets);
		setData(data);

		int noDays = days.size();
		// Called after setData because both methods do nothing while the chart has no data.
		setYAxisMinAndMaxValues();
		setXAxisMinAndMaxValues(noDays);

		// Line i sits at x = i × 24, the start of that day, and is labeled with that day's date.
		if (noDays > 1) {
			getXAxis().setDrawLimitLinesBehindData(true);
			for (int i = 0; i < noDays; i++) {
				LimitLine limitLine = new LimitLine(i * 24, days.get(i).getDate());
				limitLine.setLineColor(Color.LTGRAY);
				limitLine.setTextSize(14f);
				limitLine.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
				limitLine.setXOffset(2 * 4);
				getXAxis().addLimitLine(limitLine);
			}
		}

		// Starts at the last day's first hour, e.g. x = 48 for 3 days, and scales X by the number
		// of days while leaving Y unchanged.
		startX = ((noDays - 1) * 24);
		startZoom = noDays;
		moveViewToX(startX);
		zoomToCenter(startZoom, 1f);
	}
	
	public void resetView(){
		moveViewToX(startX);
		zoomToCenter(startZoom, 1f);
	}

	public IAxisValueFormatter createYAxisValueFormatter() {
		return new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Truncates toward zero, so 7.8 is labeled 7.
				return "" + (int) value;
			}
		};
	}

	public IAxisValueFormatter createXAxisValueFormatter() {
		return new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Wraps the position to an hour of day: 62 becomes 14h and 29 becomes 05h,
				// zero-padded below 10.
				value = value % 24;
				StringBuilder sb = new StringBuilder();
				if (value < 10)
					sb.append("0");
				sb.append((int) value);
				sb.append("h");
				sb.trimToSize();
				return sb.toString();
			}
		};
	}

	public static Measurement getMeasurementByParticleType(List<Measurement> measurements, String particleType) {
		for (Measurement measurement : measurements) {
			if (measurement.getType().equals(particleType))
				return measurement;
		}
		return null;
	}

	/**
	 * The class is inner and non-static, so each instance holds a reference to its chart.
	 */
	public class EntryData {
		private long timestamp;
		private Measurement measurement;

		public EntryData(long timestamp, Measurement measurement) {
			this.timestamp = timestamp;
			this.measurement = measurement;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public Measurement getMeasurement() {
			return measurement;
		}
	}

}
