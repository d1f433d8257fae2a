/*
 * Shows a station's air measurements as a line chart, with a symptoms bar chart below it, and lets
 * the user pick a station, step between data periods and toggle a summed series. On creation it
 * asks the presenter for the default particle. Once the host has that particle, it loads stations,
 * which fill the spinner. Choosing a station requests data, and showData caches it in days.
 * createCharts draws the line chart from the host's selected particles and then requests symptoms,
 * which showSymptoms draws aligned to the line chart. The host must implement
 * OnFragmentInteractionListener, and days, period, selectedStation and sum are shared across all
 * handlers.
 */
package com.quameza.realtime;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.adapters.StationAdapter;
import com.quameza.charts.RealTimeChartGestureListener;
import com.quameza.charts.RealTimeLineChart;
import com.quameza.charts.SymptomsBarChart;
import com.quameza.model.Day;
import com.quameza.model.DaySymptoms;
import com.quameza.model.Measurement;
import com.quameza.model.MeasurementData;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;
import com.satsuware.usefulviews.LabelledSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeFragment extends BaseView implements RealTimeContract.View, RealTimeChartGestureListener.OnInteractionListener {

    /**
     * Bundle key under which newInstance stores the station code and onCreate reads it back.
     */
    private static final String STATION = "station";
    private Button filterButton;
    private Button compareButton;
    private Button sumButton;
    private CardView cardView;
    private FrameLayout realTimeFrame;
    private FrameLayout symptomsFrame;
    private TextView periodTextView;
    private ImageView arrowLeftImageView;
    private ImageView arrowRightImageView;
    private RealTimePresenter realTimePresenter;
    private OnFragmentInteractionListener mListener;
    private LabelledSpinner stationSpinner;
    private StationAdapter stationAdapter;
    private String selectedStation;
    private FloatingActionButton fabLeft;
    private FloatingActionButton fabRight;
    /**
     * Offset sent with every data request. fabLeft raises it, and fabRight lowers it only while it
     * is above 0, so it never goes negative.
     */
    private int period = 0;
    /**
     * Last data set delivered by showData, or null until the first response. onStart, setUpChart,
     * the sum toggle and the compare button all reuse it.
     */
    private List<Day> days;
    private RealTimeLineChart realTimeLineChart;
    private SymptomsBarChart symptomsBarChart;
    private View rootView;
    private Button mapButton;

    /**
     * True while the line chart shows the summed series. createCharts resets it to false along
     * with the button label.
     */
    boolean sum = false;

    public RealTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Only the station code is kept, so the station must be non-null and is looked up again
     * through the adapter later.
     */
    public static RealTimeFragment newInstance(Station station) {
        RealTimeFragment fragment = new RealTimeFragment();
        Bundle args = new Bundle();
        args.putString(STATION, station.getStationCode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realTimePresenter = new RealTimePresenter(this);
        if (getArguments() != null) {
            selectedStation = getArguments().getString(STATION);
        }
        // Without a connection nothing is requested. The default particle is fetched first because
        // showDefaultParticle is what triggers the station request.
        if (isConnectionAvailable()) {
            showWaitingDialog();
            realTimePresenter.getDefaultParticle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_real_time, container, false);
        setUpStationSpinner(rootView);
        setUpFilterButton(rootView);
        setUpCompareButton(rootView);
        setUpSumButton(rootView);
        setUpChart(rootView);
        setUpFabs(rootView);
        // When the view is recreated after stations were already loaded, this restores the spinner
        // to the remembered station.
        if(stationAdapter!=null){
            stationSpinner.setSelection(stationAdapter.getPosition(selectedStation));
        }
        return rootView;
    }

    @Override
    public void showStations(List<Station> stationList) {
        // The "choose" entry goes in before the data, so it sits at position 0, which the
        // item-chosen listener treats as no station.
        stationAdapter = new StationAdapter();
        stationAdapter.addChoose(getString(R.string.choose_station));
        stationAdapter.setData(stationList);
        stationSpinner.setCustomAdapter(stationAdapter);
        stationSpinner.setSelection(stationAdapter.getPosition(selectedStation));
    }

    @Override
    public void showDefaultParticle(ParticleType particleType) {
        if(mListener!=null) {
            mListener.setDefaultParticle(particleType);
        }
        // Stations are requested only after the default particle has been handed to the host, so
        // the host has a particle before any station is picked.
        realTimePresenter.getStations();
    }

    @Override
    public void showData(List<Day> data) {
        days = data;
        createCharts();
    }

    /**
     * Redraws everything from the cached days. Without a host it only hides the waiting dialog,
     * which is hidden in every case. Symptoms are requested with one datetime per day so the bar
     * chart covers the same days as the line chart.
     */
    private void createCharts() {
        if(mListener!=null) {
            createChart(mListener.getSelectedParticles());
            cardView.setVisibility(View.VISIBLE);
            List<Date> datetimes = new ArrayList<>();
            for (Day day : days) {
                datetimes.add(day.getDatetime());
            }
            realTimePresenter.getSymptoms(datetimes, getContext());
            sum = false;
            sumButton.setText(getResources().getString(R.string.sum_button));
        }
        hideWaitingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds from cached days when the fragment becomes visible again, using whatever
        // particles the host currently has selected.
        if (days != null) {
            createCharts();
        }
    }

    @Override
    public void showSymptoms(List<DaySymptoms> symptomsDays) {
        // A new bar chart replaces the old one on every call rather than being updated.
        symptomsFrame.removeAllViews();
        symptomsBarChart = new SymptomsBarChart(getContext());
        symptomsBarChart.populateChart(symptomsDays);

        // Copies the line chart's viewport offsets so both charts' x positions line up; the extra
        // 15 on the bottom enlarges only the bar chart's lower margin. This reads
        // realTimeLineChart, so the line chart must already have been built.
        symptomsBarChart.setViewPortOffsets(realTimeLineChart.getViewPortHandler().offsetLeft()
                , realTimeLineChart.getViewPortHandler().offsetTop(),
                realTimeLineChart.getViewPortHandler().offsetRight(),
                realTimeLineChart.getViewPortHandler().offsetBottom() + 15);
        // Re-registered on each call because the bar chart instance is new. The listener is built
        // with this fragment, the line chart and the bar chart in an array.
        realTimeLineChart.setOnChartGestureListener(
                new RealTimeChartGestureListener(this,
                        realTimeLineChart, new BarLineChartBase[]{symptomsBarChart}));
        symptomsFrame.addView(symptomsBarChart);

        // Stays true when every day's list is empty, and also when symptomsDays itself is empty;
        // in that case a small "no data" label is anchored to the frame's bottom-left.
        boolean isEmpty = true;
        for (DaySymptoms day : symptomsDays) {
            if (!day.getSymptoms().isEmpty()) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;

            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(10f);
            textView.setPadding(30, 0, 0, 10);
            textView.setLayoutParams(params);
            textView.setText(getString(R.string.symptoms_no_data));
            symptomsFrame.addView(textView);
        }
    }

    /**
     * Redraws both charts from the cached days using the host's current particle selection.
     */
    public void showSelectedParticles() {
        createCharts();
    }

    private void createChart(Map<String, ParticleType> selectedParticles) {
        // With no data the previous chart and period text are left as they are.
        if(days==null || days.isEmpty()) return;

        // Range label runs from the first day's date to the last, relying on the order the
        // presenter sorted them in.
        periodTextView.setText(days.get(0).getDate() + "-" + days.get(days.size() - 1).getDate());
        realTimeFrame.removeAllViews();
        realTimeLineChart = new RealTimeLineChart(getContext(), null);
        realTimeLineChart.populateChart(days, selectedParticles);
        realTimeFrame.addView(realTimeLineChart);
    }

    private void setUpStationSpinner(View view) {
        stationSpinner = view.findViewById(R.id.stationSpinner);
        if(stationAdapter!=null)
            stationSpinner.setCustomAdapter(stationAdapter);
        stationSpinner.setOnItemChosenListener(new LabelledSpinner.OnItemChosenListener() {
            @Override
            public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
                // Position 0 is the "choose" placeholder added in showStations.
                if (position > 0) {
                    Station station = stationAdapter.getItem(position);
                    // Re-choosing the station already shown does not reload, but if no data has
                    // arrived yet the request goes out again.
                    if (selectedStation.equals(station.getStationCode())
                            && days!=null) return;
                    selectedStation = stationAdapter.getItem(position).getStationCode();
                    showWaitingDialog();
                    // Data is fetched for the current period, and the host is asked for the
                    // particle tree of the new station.
                    realTimePresenter.getData(selectedStation, period);
                    mListener.getParticleTree(selectedStation);
                } else {
                    // Choosing the placeholder clears the selection and hides the chart card.
                    selectedStation = "";
                    cardView.setVisibility(View.GONE);
                    hideWaitingDialog();
                }
            }

            @Override
            public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {

            }
        });
    }

    private void setUpChart(View view) {
        cardView = view.findViewById(R.id.cardView);
        realTimeFrame = view.findViewById(R.id.realTimeFrame);
        symptomsFrame = view.findViewById(R.id.symptomsFrame);
        periodTextView = view.findViewById(R.id.periodTextView);
        arrowLeftImageView = view.findViewById(R.id.imageViewArrowLeft);
        arrowRightImageView = view.findViewById(R.id.imageViewArrowRight);
        // When the view is recreated while data and a host are present, the charts are drawn at
        // once instead of waiting for onStart.
        if (days != null && mListener != null) {
            createCharts();
        }

        arrowLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows do nothing until both charts exist, which happens only after data and
                // symptoms have been shown.
                if(realTimeLineChart == null || symptomsBarChart == null)
                    return;
                // Steps back 24 x units, clamped at the axis minimum. For example, with the lowest
                // visible x at 10 and the minimum at 0, 10-24=-14 is below 0, so the view moves to
                // 0; with the lowest visible x at 50 it moves to 26.
                if (realTimeLineChart.getLowestVisibleX() - 24
                        < realTimeLineChart.getXAxis().getAxisMinimum()) {
                    realTimeLineChart.moveViewToX(realTimeLineChart.getXAxis().getAxisMinimum());
                    symptomsBarChart.moveViewToX(realTimeLineChart.getXAxis().getAxisMinimum());
                } else {
                    realTimeLineChart.moveViewToX(realTimeLineChart.getLowestVisibleX() - 24);
                    symptomsBarChart.moveViewToX(realTimeLineChart.getLowestVisibleX() - 24);
                }
            }
        });

        arrowRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(realTimeLineChart == null || symptomsBarChart == null)
                    return;
                // Steps forward 24 units. If the right edge would pass the maximum, the left edge
                // is placed at maximum minus 24 instead. For example, with max 168 and highest
                // visible 160, 184>168, so the view moves to 144.
                if (realTimeLineChart.getHighestVisibleX() + 24
                        > realTimeLineChart.getXAxis().getAxisMaximum()) {
                    realTimeLineChart.moveViewToX(realTimeLineChart.getXAxis().getAxisMaximum() - 24);
                    symptomsBarChart.moveViewToX(realTimeLineChart.getXAxis().getAxisMaximum() - 24);
                } else {
                    realTimeLineChart.moveViewToX(realTimeLineChart.getLowestVisibleX() + 24);
                    symptomsBarChart.moveViewToX(realTimeLineChart.getLowestVisibleX() + 24);
                }
            }
        });
    }

    private void setUpFabs(View view) {
        fabLeft = view.findViewById(R.id.fabLeft);
        fabRight = view.findViewById(R.id.fabRight);
        // Both buttons start hidden and appear only through showLeftArrow and showRightArrow.
        fabLeft.hide();
        fabRight.hide();
        fabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press hides the button until it is shown again, which prevents repeated
                // requests while one is in flight.
                period++;
                showWaitingDialog();
                fabLeft.hide();
                realTimePresenter.getData(selectedStation, period);
            }
        });

        fabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At period 0 this does nothing, so the offset cannot go below zero.
                if (period > 0) {
                    period--;
                    showWaitingDialog();
                    fabRight.hide();
                    realTimePresenter.getData(selectedStation, period);
                }
            }
        });
    }

    @Override
    public void showRightArrow() {
        // The right button is never shown at period 0, matching the guard in its click handler.
        if (!fabRight.isShown() && period != 0) {
            fabRight.show();
        }
    }

    @Override
    public void hideRightArrow() {
        if (fabRight.isShown()) {
            fabRight.hide();
        }
    }

    @Override
    public void showLeftArrow() {
        if (!fabLeft.isShown()) {
            fabLeft.show();
        }
    }

    @Override
    public void hideLeftArrow() {
        if (fabLeft.isShown()) {
            fabLeft.hide();
        }
    }

    private void setUpFilterButton(View view) {
        filterButton = view.findViewById(R.id.buttonFilter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.openFilter();
                }
            }
        });
    }

    private void setUpCompareButton(View view) {
        compareButton = view.findViewById(R.id.buttonCompare);
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Passes the cached days, which may still be null, together with the adapter,
                    // the station and the period.
                    mListener.openCompare(days, stationAdapter, selectedStation, period);
                }
            }
        });
    }

    private void setUpSumButton(View view) {
        sumButton = view.findViewById(R.id.buttonSum);
        sumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds copies of the days in which each MeasurementData holds a single "sum"
                // measurement, so days itself stays unchanged for the later unsum. Selected
                // particles missing from a reading add nothing: two selected particles with values
                // 20 and 35 give 55, and if one is absent the sum is just the other's value.
                if(mListener != null && days != null) {
                    if(!sum) {
                        List<Day> processedDays = new ArrayList<>();
                        for(int i=0; i<days.size(); i++){
                            Day day = new Day();
                            day.setDate(days.get(i).getDate());
                            day.setDatetime(days.get(i).getDatetime());

                            List<MeasurementData> measurementData = new ArrayList<>();
                            for(MeasurementData data: days.get(i).getMeasurementData()){
                                MeasurementData md = new MeasurementData();
                                md.setTimestamp(data.getTimestamp());
                                md.setStationCode(data.getStationCode());
                                md.setModelVersion(data.getModelVersion());

                                Integer sumValue = 0;
                                for(String s: mListener.getSelectedParticles().keySet()){
                                    Measurement measurement = RealTimeLineChart.getMeasurementByParticleType(data.getMeasurements(), s);
                                    if(measurement!=null){
                                        sumValue += measurement.getValue();
                                    }
                                }
                                Measurement measurement = new Measurement();
                                measurement.setType("sum");
                                measurement.setValue(sumValue);
                                md.getMeasurements().add(measurement);
                                measurementData.add(md);
                            }
                            day.setMeasurementData(measurementData);
                            processedDays.add(day);
                        }
                        // A single pseudo particle keyed and coded "sum" matches the type set on
                        // each summed measurement.
                        Map<String, ParticleType> selectedParticles = new HashMap<>();
                        ParticleType particleType = new ParticleType();
                        particleType.setParticleTypeCode("sum");
                        selectedParticles.put("sum", particleType);
                        realTimeFrame.removeAllViews();
                        realTimeLineChart = new RealTimeLineChart(getContext(), null);
                        realTimeLineChart.populateChart(processedDays, selectedParticles);
                        realTimeFrame.addView(realTimeLineChart);
                        // Symptoms are requested again because showSymptoms aligns the bar chart
                        // to, and registers gestures on, the current line chart, which was just
                        // replaced.
                        List<Date> datetimes = new ArrayList<>();
                        for(Day day: days){
                            datetimes.add(day.getDatetime());
                        }
                        realTimePresenter.getSymptoms(datetimes, getContext());
                        sum = true;
                        sumButton.setText(getResources().getString(R.string.unsum_button));
                    } else {
                        // Unsumming redraws from the untouched days; createCharts also clears sum
                        // and restores the label.
                        createCharts();
                    }

                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails immediately on attach instead of
        // later at first use.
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
        // Cleared on detach; most handlers check it before use.
        mListener = null;
    }

    /**
     * Services the host provides. getSelectedParticles returns a map whose keys are matched
     * against measurement types when charts are drawn or summed.
     */
    public interface OnFragmentInteractionListener {
        void openFilter();
        void openCompare(List<Day> days, StationAdapter stationAdapter, String station, Integer period);
        Map<String, ParticleType> getSelectedParticles();
        void getParticleTree(String selectedStation);
        void setDefaultParticle(ParticleType particleType);
    }
}
