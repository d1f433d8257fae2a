/*
 * Shows two stacked line charts of daily measurements so two stations can be compared. The bottom
 * chart comes from outside through setDataList, which also supplies the particles, the station
 * adapter, the station code and the period. The top chart is filled when the user picks a station
 * in the spinner: that asks ComparePresenter to download data, which comes back through showData.
 * setDataList may run before or after onCreateView, because the viewCreated flag and the stored
 * days2 let either order build the bottom chart. showData then lines up the top chart's offsets
 * and left-axis maximum with the bottom chart and couples the gestures of the two charts.
 */
package com.quameza.compare;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.adapters.StationAdapter;
import com.quameza.charts.CoupleChartGestureListener;
import com.quameza.charts.RealTimeLineChart;
import com.quameza.model.Day;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;

import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompareFragment extends BaseView implements CompareContract.View {

    /**
     * Created in onCreate with this fragment as its view, so downloaded data comes back through
     * showData.
     */
    private ComparePresenter comparePresenter;

    private OnFragmentInteractionListener mListener;

    private RealTimeLineChart compareLineChart1;
    private RealTimeLineChart compareLineChart2;
    private TextView labelTextView1;
    private TextView labelTextView2;
    private CardView cardView1;
    private CardView cardView2;
    private Spinner stationSpinner;
    private StationAdapter stationAdapter;

    /**
     * days1 feeds the top chart, filled by showData; days2 feeds the bottom chart, filled by
     * setDataList.
     */
    private List<Day> days1;
    private List<Day> days2;
    private Map<String, ParticleType> selectedParticles;
    /**
     * Code of the station in the top chart; setDataList starts it equal to selectedStation2, the
     * bottom chart's station.
     */
    private String selectedStation;
    private String selectedStation2;
    private Integer period;

    /**
     * Set at the end of onCreateView so setDataList knows whether the cards, label and spinner
     * exist and can draw the bottom chart at once.
     */
    private boolean viewCreated;

    public CompareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CompareFragment.
     */
    public static CompareFragment newInstance() {
        return new CompareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        comparePresenter = new ComparePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_compare, container, false);

        cardView1 = v.findViewById(R.id.cardView1);
        cardView2 = v.findViewById(R.id.cardView2);
        stationSpinner = v.findViewById(R.id.stationSpinner);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Right gravity places each station label at the right edge of its card; both labels share
        // this one params object.
        layoutParams.gravity = Gravity.RIGHT;

        // Top chart
        labelTextView1 = new TextView(getContext());
        labelTextView1.setTextColor(getResources().getColor(R.color.colorAccent));
        labelTextView1.setPadding(16, 4, 16, 16);
        labelTextView1.setLayoutParams(layoutParams);

        // Bottom chart
        labelTextView2 = new TextView(getContext());
        labelTextView2.setTextColor(getResources().getColor(R.color.colorAccent));
        labelTextView2.setPadding(16, 4, 16, 16);
        labelTextView2.setLayoutParams(layoutParams);

        // When setDataList ran before the view existed, the bottom chart is built here from the
        // stored values; stationAdapter is set in the same call as days2, so it is non-null here.
        if (days2 != null) {
            cardView2.removeAllViews();
            compareLineChart2 = new RealTimeLineChart(getContext(), null);
            compareLineChart2.populateChart(days2, selectedParticles);
            Station station2 = stationAdapter.getStation(selectedStation2);
            if (station2 != null) {
                labelTextView2.setText(station2.getStationName());
            }
            cardView2.addView(compareLineChart2);
            cardView2.addView(labelTextView2);

            // The spinner only gets its adapter once station data has been supplied.
            stationSpinner.setAdapter(stationAdapter);
        }

        stationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no selection: the top card is cleared and the station code
                // reset to empty.
                if (position > 0) {
                    Station selected = stationAdapter.getItem(position);
                    // Skips reloading when the picked station is already shown with data.
                    // selectedStation starts as the bottom chart's code, so picking that same
                    // station first still downloads, because days1 is null.
                    if (selectedStation.equals(selected.getStationCode()) && days1 != null) {
                        return;
                    }
                    selectedStation = selected.getStationCode();
                    // The dialog is hidden again in showData, or in the else branch below.
                    showWaitingDialog();
                    comparePresenter.getData(selectedStation, period);
                } else {
                    cardView1.removeAllViews();
                    selectedStation = "";
                    hideWaitingDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        viewCreated = true;
        return v;
    }

    /**
     * Sets the bottom chart of comparison
     *
     * @param dataList of data measurement to show in the bottom chart
     * @param selectedParticles to show
     * @param stationAdapter with the list of stations to show in this chart
     * @param selectedStation code to show in this chart
     * @param period of the data to download
     */
    public void setDataList(List<Day> dataList, Map<String, ParticleType> selectedParticles,
                            StationAdapter stationAdapter, String selectedStation, Integer period) {
        days2 = dataList;
        this.selectedParticles = selectedParticles;
        this.stationAdapter = stationAdapter;
        // Both codes start equal, so the top chart's reload check compares against the bottom
        // chart's station until the user picks another.
        this.selectedStation = selectedStation;
        this.selectedStation2 = selectedStation;
        this.period = period;

        // Before onCreateView the views are null, so drawing is deferred to the days2 check there.
        if (viewCreated) {
            cardView2.removeAllViews();
            compareLineChart2 = new RealTimeLineChart(getContext(), null);
            compareLineChart2.populateChart(days2, selectedParticles);
            Station station2 = stationAdapter.getStation(selectedStation2);
            if (station2 != null) {
                labelTextView2.setText(station2.getStationName());
            }
            cardView2.addView(compareLineChart2);
            cardView2.addView(labelTextView2);

            stationSpinner.setAdapter(stationAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Up navigation is enabled while the fragment is started and disabled again in onStop.
        mListener.setsUpEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mListener.setsUpEnabled(false);
    }

    @Override
    public void showData(List<Day> dataList) {
        days1 = dataList;

        // The dialog is hidden even when the views below are skipped.
        hideWaitingDialog();
        // Solves the asynchronism between the view and the presenter
        if (mListener != null) {
            cardView1.removeAllViews();
            compareLineChart1 = new RealTimeLineChart(getContext(), null);
            compareLineChart1.populateChart(days1, selectedParticles);
            Station station1 = stationAdapter.getStation(selectedStation);
            if (station1 != null) {
                labelTextView1.setText(station1.getStationName());
            }
            cardView1.addView(compareLineChart1);
            cardView1.addView(labelTextView1);

            // Copies the top chart's offsets to the bottom chart so both plot areas line up. This
            // needs compareLineChart2 to exist, so setDataList must have built it before a
            // download returns.
            compareLineChart2.setViewPortOffsets(
                    compareLineChart1.getViewPortHandler().offsetLeft(),
                    compareLineChart1.getViewPortHandler().offsetTop(),
                    compareLineChart1.getViewPortHandler().offsetRight(),
                    compareLineChart1.getViewPortHandler().offsetBottom());
            // Both charts get the larger left-axis maximum. For example, a top maximum of 80 and a
            // bottom of 50 sets the bottom to 80; a top of 40 and a bottom of 60 sets the top to
            // 60.
            if (compareLineChart1.getAxisLeft().getAxisMaximum()
                    > compareLineChart2.getAxisLeft().getAxisMaximum()) {
                compareLineChart2.getAxisLeft().setAxisMaximum(
                        compareLineChart1.getAxisLeft().getAxisMaximum());
            } else {
                compareLineChart1.getAxisLeft().setAxisMaximum(
                        compareLineChart2.getAxisLeft().getAxisMaximum());
            }

            // Called on the bottom chart after its offsets and axis maximum change, before the
            // gesture listeners are attached.
            compareLineChart2.resetView();

            // Each chart gets a listener paired with the other chart, so gestures on either one
            // can be mirrored. syncCharts is then called once through the top chart's listener.
            compareLineChart1.setOnChartGestureListener(new CoupleChartGestureListener(
                    compareLineChart1, new BarLineChartBase[]{compareLineChart2}));
            compareLineChart2.setOnChartGestureListener(new CoupleChartGestureListener(
                    compareLineChart2, new BarLineChartBase[]{compareLineChart1}));
            ((CoupleChartGestureListener) compareLineChart1.getOnChartGestureListener())
                    .syncCharts();
        }
    }

    /**
     * Callbacks the host activity must provide; this fragment itself calls only setsUpEnabled.
     */
    public interface OnFragmentInteractionListener {
        void setTitle(int section);

        void setsUpEnabled(boolean upEnabled);
    }
}
