package com.quameza.compare;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.model.Day;
import com.quameza.model.MeasurementData;
import com.quameza.service.RetrofitUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads one station's measurements and hands the view at most the seven latest days, ordered
 * by date.
 */
public class ComparePresenter extends BasePresenter implements CompareContract.Presenter {

    private CompareContract.View compareView;

    public ComparePresenter(BaseContract.View view) {
        super(view);
        compareView = (CompareContract.View) view;
    }

    /**
     * Downloads the data of a given station
     *
     * @param stationCode of the station
     * @param period of the data
     */
    @Override
    public void getData(String stationCode, Integer period) {
        Call<List<MeasurementData>> call = RetrofitUtils.getInstance().getService()
                .getData(stationCode, period);
        call.enqueue(new Callback<List<MeasurementData>>() {
            @Override
            public void onResponse(Call<List<MeasurementData>> call,
                                   Response<List<MeasurementData>> response) {
                // Only HTTP 200 counts as success. Any other code is reported as a server error,
                // and only if the view is still active.
                if (response.code() == 200) {
                    List<MeasurementData> dataList = response.body();
                    List<Day> days =  preprocessData(dataList);
                    // Keeps the newest seven days after sorting. With 10 days this returns indices
                    // 3 to 9. The result is a view over the sorted list.
                    if (days.size() > 7) {
                        days = days.subList(days.size() - 7, days.size());
                    }
                    // The response can arrive after the view has gone inactive, so nothing is
                    // drawn then.
                    if (compareView.isActive()) {
                        compareView.showData(days);
                    }
                } else if (compareView.isActive()) {
                    compareView.showServerError();
                }
            }

            @Override
            public void onFailure(Call<List<MeasurementData>> call, Throwable t) {
                showRequestError();
            }
        });
    }

    /**
     * Obtains a list of days ordered by date with measurements ordered by hour.
     *
     * @param dataList with data from a given station
     * @return dataList with ordered data
     */
    private List<Day> preprocessData(List<MeasurementData> dataList) {
        // First step: group the measurements by date
        Map<String, List<MeasurementData>> dataMap = new HashMap<>();
        // Measurements are grouped by their date string, so only identical strings fall into the
        // same day.
        for (MeasurementData data : dataList) {
            if (!dataMap.containsKey(data.getDate())) {
                dataMap.put(data.getDate(), new ArrayList<MeasurementData>());
            }
            dataMap.get(data.getDate()).add(data);
        }
        // Second step: create and return the dataList of days
        List<Day> days = new ArrayList<>();
        // HashMap iteration order is arbitrary. That is why the days are sorted afterwards, and
        // each day's measurements are sorted by their own comparator.
        for (String date : dataMap.keySet()) {
            Day day  = new Day();
            day.setDate(date);
            day.setMeasurementData(dataMap.get(date));
            Collections.sort(day.getMeasurementData(), new MeasurementData.MeasurementDataComparator());
            days.add(day);
        }
        // Third step: sort the dataList of days
        Collections.sort(days, new Day.DayComparator());
        return days;
    }
}
