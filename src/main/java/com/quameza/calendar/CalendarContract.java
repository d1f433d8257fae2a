package com.quameza.calendar;

import com.quameza.BaseContract;
import com.quameza.model.Forecast;
import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;

import java.util.Date;
import java.util.List;

/**
 * Contract between the calendar view and its presenter.
 */
public interface CalendarContract extends BaseContract {

    /**
     * Every method here returns void. Each load has a matching show method on View that receives
     * the result, e.g. getLocations pairs with showLocations and getForecast with showForecast.
     */
    interface Presenter extends BaseContract.Presenter {

        /**
         * Saves the location.
         * @param location {@link Location}
         */
        void saveLocation(Location location);

        /**
         * Gets the saved location.
         */
        void getLocation();

        /**
         * Clears the location.
         */
        void clearLocation();

        /**
         * Saves the particle type.
         * @param particleType {@link ParticleType}
         */
        void saveParticleType(ParticleType particleType);

        /**
         * Gets the saved particle type.
         */
        void getParticleType();

        /**
         * Clears the particle type.
         */
        void clearParticleType();

        /**
         * Loads all locations.
         */
        void getLocations();

        /**
         * Loads symptoms in the given period.
         * @param start {@link Date}
         * @param end {@link Date}
         */
        void getSymptoms(Date start, Date end);

        /**
         * Loads forecast in the given period.
         * @param start {@link Date}
         * @param end {@link Date}
         * @param locationCode {@link String}
         * @param particleTypeCode {@link String}
         */
        void getForecast(Date start, Date end, String locationCode, String particleTypeCode);
    }

    /**
     * Receives what the presenter loads. showSymptoms takes a list here, unlike the
     * single-Symptoms callback of the same name that CalendarActivity implements.
     */
    interface View extends BaseContract.View {

        /**
         * Shows location.
         * @param location {@link Location}
         */
        void showLocation(Location location);

        /**
         * Shows particle type.
         * @param particleType {@link ParticleType}
         */
        void showParticleType(ParticleType particleType);

        /**
         * Shows locations.
         * @param locations {@link List<Location>}
         */
        void showLocations(List<Location> locations);

        /**
         * Shows symptoms.
         * @param symptoms {@link List<Symptoms>}
         */
        void showSymptoms(List<Symptoms> symptoms);

        /**
         * Shows forecast.
         * @param forecast {@link List<Forecast>}
         */
        void showForecast(List<Forecast> forecast);
    }
}
