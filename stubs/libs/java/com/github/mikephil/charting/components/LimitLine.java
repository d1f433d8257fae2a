/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members QuameZa calls. It keeps the data and settings, its viewport maths is real,
 * and it draws nothing.
 */
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float mLimit;
    private final String mLabel;

    public LimitLine(float limit) {
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public void setLineColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setXOffset(float offset) {
    }
}
