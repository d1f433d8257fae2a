package com.quameza.charts;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Keeps the destination charts on the scale and position of the source chart.
 */
public class CoupleChartGestureListener extends RealTimeChartGestureListener {

	public CoupleChartGestureListener(BarLineChartBase srcChart, BarLineChartBase[] dstCharts) {
		super(null, srcChart, dstCharts);
	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {
		syncCharts();
	}
}
