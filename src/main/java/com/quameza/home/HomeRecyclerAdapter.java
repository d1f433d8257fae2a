/*
 * Binds a list of per-station measurement records to RecyclerView rows. Each row shows the station
 * name, the first measurement's particle type, its value with a superscripted unit, and a derived
 * percentage followed by the record time. The list arrives through setData, and the fragment
 * supplies the string resources used to build the row texts. Each ViewHolder looks up its four
 * text views once and keeps its own HH:mm formatter.
 */
package com.quameza.home;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.R;
import com.quameza.model.MeasurementDataFull;
import com.quameza.model.MeasurementFull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {

    private List<MeasurementDataFull> data;
    private HomeFragment fragment;

    public HomeRecyclerAdapter(HomeFragment fragment){
        this.fragment = fragment;
        data = new ArrayList<>();
    }

    /**
     * A null list keeps the current contents, but the change notification still fires. A non-null
     * list is stored by reference, so later changes the caller makes to it show up on the next
     * bind.
     */
    public void setData(List<MeasurementDataFull> data){
        if(data != null){
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public MeasurementDataFull getItem(int position){
        return data.get(position);
    }

    @Override
    public HomeRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recycler_item, parent, false);
        return new HomeRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeRecyclerAdapter.ViewHolder holder, int position) {
        MeasurementDataFull mdf = data.get(position);
        // A null entry leaves the recycled holder's texts as they were.
        if(mdf != null){
            holder.tvStation.setText(mdf.getStation().getStationName());

            if(mdf.getMeasurements() != null && !mdf.getMeasurements().isEmpty()) {

                // Only the first measurement of the record is displayed.
                MeasurementFull measurement = mdf.getMeasurements().get(0);
                holder.tvParticle.setText(measurement.getType().getName() + ": ");

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(measurement.getValue() + " " + fragment.getString(R.string.particles_per));
                int spanStart = builder.length();
                builder.append(fragment.getString(R.string.m3));

                // superscript the exponent in "m3"
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
                SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                // The offsets pick exactly the second character appended from R.string.m3, so that
                // resource needs at least two characters or setSpan throws.
                builder.setSpan(superscriptSpan, spanStart + 1, spanStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(relativeSizeSpan, spanStart + 1, spanStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvValue.setText(builder, TextView.BufferType.SPANNABLE);

                Calendar cal = Calendar.getInstance();
                int minutes = cal.get(Calendar.MINUTE);
                // The integer division runs before rounding. With valueNo 30 at minute 59 the
                // result is 3000 / 60 = 50; at minute 0 the + 1 keeps the divisor at 1, giving
                // 3000.
                int percent = Math.round(measurement.getValueNo() * 100 / (minutes + 1));

                holder.tvPercent.setText(fragment.getString(R.string.obtained) + " " + percent + " " + fragment.getString(R.string.measurement_percent_since) + " " + holder.sdf.format(mdf.getDateTime()));
            } else {
                // Clearing all three texts matters because holders are reused and would otherwise
                // keep a previous row's values.
                holder.tvParticle.setText("");
                holder.tvValue.setText("");
                holder.tvPercent.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private MeasurementFull getMeasurementByParticleType(List<MeasurementFull> measurementList, String particleType){
        for(MeasurementFull measurement : measurementList){
            if(measurement.getType().getParticleTypeCode().equals(particleType)){
                return measurement;
            }
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvStation;
        public TextView tvParticle;
        public TextView tvValue;
        public TextView tvPercent;

        /**
         * Formats the record time as 24-hour hours and minutes for the end of the percent line.
         */
        private SimpleDateFormat sdf;

        public ViewHolder(View v) {
            super(v);

            sdf = new SimpleDateFormat("HH:mm");

            tvStation = v.findViewById(R.id.tvStation);
            tvParticle = v.findViewById(R.id.tvParticle);
            tvValue = v.findViewById(R.id.tvValue);
            tvPercent = v.findViewById(R.id.tvPercent);
        }
    }
}
