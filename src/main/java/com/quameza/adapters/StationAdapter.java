package com.quameza.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameza.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * View {@link Adapter} for stations.
 */
public class StationAdapter extends BaseAdapter {

    /**
     * {@link Station} data to show.
     */
    List<Station> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Station getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The closed spinner uses simple_spinner_item and the open list uses the dropdown layout.
        // Both inflate a fresh view on every call.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_spinner_item, viewGroup, false);
        ((TextView)view).setText(data.get(i).getStationName());
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView)view).setText(data.get(i).getStationName());
        return view;
    }

    /**
     * Adds choose string to the list.
     * @param choose {@link String}
     */
    public void addChoose(String choose) {
        // Placeholder entry using the given string as both code and name, appended at the current
        // end of the list.
        Station station = new Station();
        station.setStationCode(choose);
        station.setStationName(choose);
        data.add(station);
    }

    /**
     * Adds data to {@link StationAdapter#data} and notifies {@link View} to refresh.
     * @param data {@link List<Station>}
     */
    public void setData(List<Station> data) {
        // Appends rather than replaces, so repeated calls duplicate stations. A null list only
        // refreshes the view.
        if (data != null)
            this.data.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Find the position of the station with {@code code}.
     * @param code {@link String}
     * @return {@link Integer}
     */
    public int getPosition(String code) {
        // Returns 0 when no station has this code, which cannot be told apart from a match at
        // position 0.
        for (Station s : data) {
            if (s.getStationCode().equals(code))
                return data.indexOf(s);
        }

        return 0;
    }

    /**
     * Find a station with {@code code}.
     * @param code {@link String}
     * @return {@link Station}
     */
    public Station getStation(String code) {
        // Returns null when no station has this code. Callers must handle that case.
        for (Station s : data) {
            if (s.getStationCode().equals(code))
                return s;
        }

        return null;
    }
}
