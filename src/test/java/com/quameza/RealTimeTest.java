package com.quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.DataSet;
import com.quameza.charts.RealTimeLineChart;
import com.quameza.realtime.RealTimeActivity;

import org.junit.Test;

public class RealTimeTest extends AppHarness {

    private RealTimeActivity openStation(int row) throws Exception {
        RealTimeActivity activity = startAgreed();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).performClick();
        waitFor(() -> chart(activity) != null && ((ViewGroup) activity.findViewById(R.id.symptomsFrame)).getChildCount() > 0);
        return activity;
    }

    static RealTimeLineChart chart(RealTimeActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.realTimeFrame);
        return frame == null || frame.getChildCount() == 0 ? null : (RealTimeLineChart) frame.getChildAt(0);
    }

    @Test
    public void stationChart() throws Exception {
        RealTimeActivity activity = openStation(1);
        RealTimeLineChart chart = chart(activity);
        System.out.println("period " + text(activity, R.id.periodTextView));
        for (Object set : chart.getLineData().getDataSets()) {
            System.out.println(((DataSet<?>) set).getLabel() + " " + ((DataSet<?>) set).getValues().size());
        }
        System.out.println(System.identityHashCode(chart) + " trans=" + chart.getViewPortHandler().getTransX() + " h=" + chart.getHeight() + " card=" + activity.findViewById(R.id.cardView).getHeight() + " content=" + activity.findViewById(R.id.content).getHeight() + " scale=" + chart.getViewPortHandler().getScaleX() + " w=" + chart.getWidth() + " low=" + chart.getLowestVisibleX() + " high=" + chart.getHighestVisibleX());
        ViewGroup symptoms = activity.findViewById(R.id.symptomsFrame);
        System.out.println("symptoms children " + symptoms.getChildCount() + " " + symptoms.getChildAt(symptoms.getChildCount() - 1));
        ViewGroup labelled = activity.findViewById(R.id.stationSpinner);
        Spinner spinner = (Spinner) labelled.getChildAt(1);
        System.out.println("spinner sel " + spinner.getSelectedItemPosition());
        spinner.setSelection(3);
        settle();
        System.out.println("after " + text(activity, R.id.periodTextView) + " chart " + (chart(activity) != chart));
        spinner.setSelection(0);
        settle();
        System.out.println("card " + activity.findViewById(R.id.cardView).getVisibility());
    }
}
