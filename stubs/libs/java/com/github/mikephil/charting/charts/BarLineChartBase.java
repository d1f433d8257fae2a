/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members QuameZa calls. It keeps the data and settings, its viewport maths is real,
 * and it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis, a left and right y axis and a viewport that can be zoomed and dragged
 * along x. As in the library, a move runs from the view's queue, or once the chart has its size.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final List<Runnable> mJobs = new ArrayList<>();
    private OnChartGestureListener mGestureListener;
    private boolean mDragEnabled = true;
    private float mLastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mXAxis.calculate(data.getXMin(), data.getXMax());
        mAxisLeft.calculate(data.getYMin(), data.getYMax());
        mAxisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * The body is empty here. In MPAndroidChart this sets the chart's description text.
     */
    public void setDescription(String description) {
    }

    /**
     * The marker is ignored here. In MPAndroidChart it is kept and drawn over highlighted values.
     */
    public void setMarker(MarkerView marker) {
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Pinch zoom, scaling and double-tap zoom are ignored here. MPAndroidChart turns them on or
     * off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, true);
    }

    /** Moves the viewport so that its left edge is at the given x value. */
    public void moveViewToX(final float xValue) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                float[] values = new float[9];
                matrix.getValues(values);
                values[Matrix.MTRANS_X] = -(xValue - mXAxis.getAxisMinimum()) / mXAxis.getAxisRange()
                        * mViewPortHandler.contentWidth() * values[Matrix.MSCALE_X];
                matrix.setValues(values);
                mViewPortHandler.refresh(matrix, BarLineChartBase.this, true);
            }
        };
        if (mViewPortHandler.hasChartDimens()) {
            post(job);
        } else {
            mJobs.add(job);
        }
    }

    /** Zooms by the given factor around the centre of the content. */
    public void zoomToCenter(float scaleX, float scaleY) {
        // The scaleY argument is ignored and only x is scaled. MPAndroidChart's zoomToCenter
        // scales both axes.
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        matrix.postScale(scaleX, 1f, mViewPortHandler.contentWidth() / 2f, 0f);
        mViewPortHandler.refresh(matrix, this, true);
    }

    public float getLowestVisibleX() {
        if (!mViewPortHandler.hasChartDimens()) return mXAxis.getAxisMinimum();
        return Math.max(mXAxis.getAxisMinimum(), valueAt(0f));
    }

    public float getHighestVisibleX() {
        if (!mViewPortHandler.hasChartDimens()) return mXAxis.getAxisMaximum();
        return Math.min(mXAxis.getAxisMaximum(), valueAt(mViewPortHandler.contentWidth()));
    }

    /** The x value shown at the given pixel of the content. */
    private float valueAt(float pixel) {
        float contentPixel = (pixel - mViewPortHandler.getTransX()) / mViewPortHandler.getScaleX();
        return mXAxis.getAxisMinimum() + contentPixel / mViewPortHandler.contentWidth() * mXAxis.getAxisRange();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        if (mViewPortHandler.hasChartDimens()) {
            for (Runnable job : mJobs) job.run();
            mJobs.clear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                if (mGestureListener != null)
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                matrix.postTranslate(dX, 0f);
                mViewPortHandler.refresh(matrix, this, true);
                if (mGestureListener != null)
                    mGestureListener.onChartTranslate(event, dX, 0f);
                return true;
            default:
                if (mGestureListener != null)
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                return true;
        }
    }
}
