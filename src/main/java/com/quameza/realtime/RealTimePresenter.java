/*
 * Serves the real-time screen by fetching stations, the default particle and measurement data
 * asynchronously through the Retrofit service. A 200 response is passed to the view, other codes
 * go to showServerError, and transport failures go to showRequestError. Measurement data is
 * grouped by date into sorted Day objects, and only the last seven are kept. Symptoms for each
 * requested date are read from the local database on the disk executor, then delivered to the view
 * through the main executor.
 */
package com.quameza.realtime;

import android.content.Context;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Day;
import com.quameza.model.DaySymptoms;
import com.quameza.model.MeasurementData;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;
import com.quameza.model.Symptoms;
import com.quameza.service.RetrofitUtils;
import com.quameza.utils.Executors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealTimePresenter extends BasePresenter implements RealTimeContract.Presenter {

    /**
     * The constructor cast requires the given view to implement RealTimeContract.View; otherwise
     * it throws ClassCastException.
     */
    private RealTimeContract.View realTimeView;

    public RealTimePresenter(BaseContract.View view) {
        super(view);
        realTimeView = (RealTimeContract.View) view;
    }

    @Override
    public void getStations() {
        RetrofitUtils.getInstance().getService()
                .getStations()
                .enqueue(new Callback<List<Station>>() {
                    @Override
                    public void onResponse(Call<List<Station>> call, Response<List<Station>> response) {
                        // Responses arriving after the view stopped being active are dropped.
                        if (realTimeView.isActive()) {
                            if (response.code() == 200) {
                                realTimeView.showStations(response.body());
                            } else {
                                realTimeView.showServerError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Station>> call, Throwable t) {
                        showRequestError();
                    }
                });
    }

    @Override
    public void getDefaultParticle() {
        RetrofitUtils.getInstance().getService()
                .getDefaultParticle()
                .enqueue(new Callback<ParticleType>() {
                    @Override
                    public void onResponse(Call<ParticleType> call, Response<ParticleType> response) {
                        if(realTimeView.isActive()) {
                            if (response.code() == 200) {
                                realTimeView.showDefaultParticle(response.body());
                            } else {
                                realTimeView.showServerError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParticleType> call, Throwable t) {
                        showRequestError();
                    }
                });
    }

    @Override
    public void getData(String station, Integer period) {
        RetrofitUtils.getInstance()
                .getService()
                .getData(station, period)
                .enqueue(new Callback<List<MeasurementData>>() {
                    @Override
                    public void onResponse(Call<List<MeasurementData>> call, Response<List<MeasurementData>> response) {
                        // The response is preprocessed before the activity check, so an inactive
                        // view only skips delivery.
                        if (response.code() == 200) {
                            List<Day> days = preprocessData(response.body());
                            // Keeps the last seven days in sorted order. For example, with ten
                            // days, subList(3, 10) keeps indices 3 to 9.
                            if(days.size()>7){
                                days = days.subList(days.size()-7, days.size());
                            }
                            if (realTimeView.isActive()) {
                                realTimeView.showData(days);
                            }
                        } else {
                            if (realTimeView.isActive()) {
                                realTimeView.showServerError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MeasurementData>> call, Throwable t) {
                        showRequestError();
                    }
                });
    }

    /**
     * Empty input yields an empty list.
     */
    private List<Day> preprocessData(List<MeasurementData> body) {
        // Groups readings by their date string, so all readings sharing a date end up in one Day.
        // HashMap iteration order is arbitrary, so the days must be sorted afterwards.
        Map<String, List<MeasurementData>> mapData = new HashMap<>();
        for(MeasurementData data: body){
            if(!mapData.containsKey(data.getDate())){
                mapData.put(data.getDate() , new ArrayList<MeasurementData>());
            }
            mapData.get(data.getDate()).add(data);
        }
        List<Day> days = new ArrayList<>();
        for(String key: mapData.keySet()){
            Day day = new Day();
            day.setDate(key);
            day.setMeasurementData(mapData.get(key));
            // Each day's readings are sorted in place with MeasurementDataComparator.
            Collections.sort(day.getMeasurementData(), new MeasurementData.MeasurementDataComparator());
            days.add(day);
        }
        Collections.sort(days, new Day.DayComparator());
        return days;
    }

    @Override
    public void getSymptoms(final List<Date> dates, final Context context) {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                final List<DaySymptoms> symptomsList = new ArrayList<>();
                for(Date date: dates){
                    Calendar calendarStart = Calendar.getInstance();
                    calendarStart.setTime(date);
                    // The range runs from 00:00:00.000 to 23:59:59.999 of the same calendar day in
                    // the default time zone, covering every record on that day.
                    calendarStart.set(Calendar.HOUR_OF_DAY, 0);
                    calendarStart.set(Calendar.MINUTE, 0);
                    calendarStart.set(Calendar.SECOND, 0);
                    calendarStart.set(Calendar.MILLISECOND, 0);

                    Calendar calendarEnd = Calendar.getInstance();
                    calendarEnd.setTime(date);
                    calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEnd.set(Calendar.MINUTE, 59);
                    calendarEnd.set(Calendar.SECOND, 59);
                    calendarEnd.set(Calendar.MILLISECOND, 999);

                    // The database query runs on the disk executor so it stays off the main
                    // thread.
                    List<Symptoms> symptoms = SymptomsDatabase.getInstance(context)
                            .symptomsDao()
                            .getSymptoms(calendarStart.getTime(), calendarEnd.getTime());
                    DaySymptoms daySymptoms = new DaySymptoms();
                    daySymptoms.setDatetime(date);
                    daySymptoms.setSymptoms(symptoms);
                    symptomsList.add(daySymptoms);
                }
                // Results are sorted with DaySymptoms.DayComparator.
                Collections.sort(symptomsList, new DaySymptoms.DayComparator());
                if(realTimeView!=null) {
                    // Delivery is posted to the main executor because Android views may only be
                    // touched on the UI thread.
                    Executors.getInstance()
                            .main()
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    realTimeView.showSymptoms(symptomsList);
                                }
                            });
                }
            }
        });
    }
}
