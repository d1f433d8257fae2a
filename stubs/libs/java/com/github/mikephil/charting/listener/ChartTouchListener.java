/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members QuameZa calls. It keeps the data and settings, its viewport maths is real,
 * and it draws nothing.
 */
package com.github.mikephil.charting.listener;

public class ChartTouchListener {
    /**
     * Only two of MPAndroidChart's gestures; zoom, tap and fling values are absent.
     */
    public enum ChartGesture {
        NONE, DRAG
    }
}
