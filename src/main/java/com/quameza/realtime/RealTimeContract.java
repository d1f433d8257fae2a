/*
 * Defines what the real-time screen and its presenter call on each other. The presenter's get
 * methods start loading stations, the default particle type, the measured days and the symptoms.
 * The view receives the results through the matching show methods, and request errors through
 * BaseContract.
 */
package com.quameza.realtime;

import android.content.Context;

import com.quameza.BaseContract;
import com.quameza.model.Day;
import com.quameza.model.DaySymptoms;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;

import java.util.Date;
import java.util.List;

/**
 * Contract between the real-time view and its presenter.
 */
public interface RealTimeContract extends BaseContract {

    interface View extends BaseContract.View {
        void showStations(List<Station> stationList);

        void showDefaultParticle(ParticleType particleType);

        void showData(List<Day> data);

        void showSymptoms(List<DaySymptoms> days);
    }

    interface Presenter extends BaseContract.Presenter {
        void getStations();

        void getDefaultParticle();

        void getData(String station, Integer period);

        /**
         * Takes a Context, unlike the other requests, so the presenter can reach Android resources
         * or storage while loading the symptoms for the given dates.
         */
        void getSymptoms(List<Date> dates, Context context);
    }
}
