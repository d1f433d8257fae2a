package com.quameza.symptomslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.quameza.R;
import com.quameza.model.Symptoms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used for recycler view presenting symptoms
 */
public class SymptomsRecyclerAdapter extends RecyclerView.Adapter<SymptomsRecyclerAdapter.ViewHolder> {

    // Data for adapter
    private List<Event> data;
    /**
     * The fragment supplies the strings, colours and delete handling for each row.
     */
    private SymptomsListFragment fragment;

    /**
     * Default constructor for SymptomsRecyclerAdapter.
     *
     * @param fragment SymptomsListFragment fragment in which symptoms are displayed.
     */
    public SymptomsRecyclerAdapter(SymptomsListFragment fragment) {
        this.fragment = fragment;
        // Starts with an empty list, so getItemCount is 0 before any data arrives.
        this.data = new ArrayList<>();
    }

    /**
     * Function for loading data into adapter and notifying about that fact.
     *
     * @param data list of symptoms events
     */
    public void setData(List<Event> data) {
        // A null list keeps the current data, but the view is still refreshed.
        if (data != null) {
            // The list is held by reference, so removeSymptoms also changes the list the caller
            // passed in.
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void removeSymptoms(int position) {
        // The whole list is refreshed after a removal, so the rows below are rebound with their
        // new positions.
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view of symptom list item
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_symptoms, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // get symptoms object to display from event
        final Symptoms symptom = (Symptoms) data.get(position).getData();
        // Events without Symptoms data bind nothing in their row.
        if (symptom != null) {
            // set intensity text and color according to symptoms intensity
            if (symptom.getIntensity().equals(Symptoms.MILD)) {
                holder.tvIntensity.setText(fragment.getString(R.string.symptoms_mild));
                holder.tvIntensity.setTextColor(
                        ContextCompat.getColor(
                                fragment.getContext(),
                                R.color.symptoms_mild));
            } else {
                holder.tvIntensity.setText(fragment.getString(R.string.symptoms_severe));
                holder.tvIntensity.setTextColor(
                        ContextCompat.getColor(
                                fragment.getContext(),
                                R.color.symptoms_severe));
            }
            // fill elements of layout with proper information
            holder.tvTimestamp.setText(holder.sdf.format(symptom.getDate()));
            holder.tvDesc.setText(symptom.getDescription());
            holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is read from data again at click time, using the position captured
                    // when the row was bound.
                    fragment.removeSymptoms(position, data.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Class representing layout for the single item for recycler view,
     * displaying symptoms intensity, description,
     * button for removing entry.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIntensity;
        public TextView tvTimestamp;
        public TextView tvDesc;
        public ImageButton buttonDelete;
        private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        public ViewHolder(View v) {
            super(v);
            tvIntensity = v.findViewById(R.id.textViewIntensity);
            tvTimestamp = v.findViewById(R.id.textViewDate);
            tvDesc = v.findViewById(R.id.textViewDesc);
            buttonDelete = v.findViewById(R.id.buttonDelete);
        }
    }
}
