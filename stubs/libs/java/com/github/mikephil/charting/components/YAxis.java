/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members QuameZa calls. It keeps the data and settings, its viewport maths is real,
 * and it draws nothing.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    /**
     * Ignored, unlike the library.
     */
    public void setZeroLineColor(int color) {
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    @Override
    protected float spaceTop() {
        return mSpacePercentTop;
    }

    @Override
    protected float spaceBottom() {
        return mSpacePercentBottom;
    }
}
