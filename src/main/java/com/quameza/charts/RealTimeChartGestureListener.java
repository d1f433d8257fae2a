/*
 * Keeps a group of charts horizontally aligned with one source chart and reports when the source
 * reaches either end of its X axis. Scale and drag gestures on the source both call syncCharts,
 * which copies the source's X zoom and scroll into each visible target. Drags also drive the
 * listener's four arrow callbacks, and all other gestures are ignored.
 */
package com.quameza.charts;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class RealTimeChartGestureListener implements OnChartGestureListener {

	private BarLineChartBase srcChart;
	private BarLineChartBase[] dstCharts;
	private OnInteractionListener listener;

	public RealTimeChartGestureListener(OnInteractionListener listener, BarLineChartBase srcChart, BarLineChartBase[] dstCharts) {
		this.srcChart = srcChart;
		this.dstCharts = dstCharts;
		this.listener = listener;
	}

	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {

	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
		// Only the sync runs on scale, so the arrows keep their state until the next drag.
		syncCharts();
	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {
		syncCharts();

		// Each arrow is shown when the chart reaches the matching end of the X axis,
		// and hidden otherwise.
		if (srcChart.getLowestVisibleX() == srcChart.getXAxis().getAxisMinimum()) {
			listener.showLeftArrow();
		} else {
			listener.hideLeftArrow();
		}

		if (srcChart.getHighestVisibleX() == srcChart.getXAxis().getAxisMaximum()) {
			listener.showRightArrow();
		} else {
			listener.hideRightArrow();
		}
	}

	public void syncCharts() {

		// Get the matrix of the source chart
		Matrix srcMatrix;
		float[] srcVals = new float[9];
		// The touch matrix holds the user's pan and zoom; only its X parts are read below.
		srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
		srcMatrix.getValues(srcVals);

		// apply the matrix to all the other displayed charts
		for (BarLineChartBase dstChart : dstCharts) {
			// Hidden charts are skipped and keep their old position until a gesture after they
			// become visible.
			if (dstChart.getVisibility() == View.VISIBLE) {
				Matrix dstMatrix;
				float[] dstVals = new float[9];

				dstMatrix = dstChart.getViewPortHandler().getMatrixTouch();
				dstMatrix.getValues(dstVals);

				// apply X axis scaling and position to chart
				dstVals[Matrix.MSCALE_X] = srcVals[Matrix.MSCALE_X];
				dstVals[Matrix.MTRANS_X] = srcVals[Matrix.MTRANS_X];

				dstMatrix.setValues(dstVals);
				// Writing the values back does not redraw by itself; refresh applies the matrix to
				// the viewport and, with true, invalidates the target.
				dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
			}
		}
	}

	/**
	 * An implementation must be supplied, since onChartTranslate calls it without a null check.
	 */
	public interface OnInteractionListener {
		public void showLeftArrow();

		public void showRightArrow();

		public void hideLeftArrow();

		public void hideRightArrow();
	}
}
