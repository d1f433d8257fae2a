package com.quameza.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameza.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * View {@link Adapter} for locations.
 */
public class LocationAdapter extends BaseAdapter {

    /**
     * {@link Location} data to show.
     */
    List<Location> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Location getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled one is ignored. The closed spinner
        // uses the dropdown item layout too.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView)view).setText(data.get(i).getLocationName());
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView)view).setText(data.get(i).getLocationName());
        return view;
    }

    /**
     * Adds choose string to the list.
     * @param choose {@link String}
     */
    public void addChoose(String choose) {
        // Placeholder entry whose code and name are both the given string, appended after whatever
        // the list already holds.
        Location location = new Location();
        location.setLocationCode(choose);
        location.setLocationName(choose);
        data.add(location);
    }

    /**
     * Adds data to {@link LocationAdapter#data} and notifies {@link View} to refresh.
     * @param data {@link List<Location>}
     */
    public void setData(List<Location> data) {
        // Appends rather than replaces, so calling twice duplicates entries. A null list only
        // triggers a refresh.
        if (data != null)
            this.data.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Find the position of the location with the same code.
     * @param location {@link Location}
     * @return {@link Integer}
     */
    public int getPosition(Location location) {
        // Matches on location code and returns the first hit. When nothing matches it returns 0,
        // the same as a match on the first entry.
        for (Location l : data) {
            if (l.getLocationCode().equals(location.getLocationCode()))
                return data.indexOf(l);
        }

        return 0;
    }
}
