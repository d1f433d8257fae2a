/*
 * Declares the contract for the particle filter screen: the presenter loads realtime or forecast
 * particle categories for a station, and the view shows them.
 */
package com.quameza.filter;

import com.quameza.BaseContract;
import com.quameza.model.ParticleCategory;

import java.util.List;

public interface FilterContract extends BaseContract {

    interface View extends BaseContract.View {
        void showParticles(List<ParticleCategory> particleCategories);
    }

    interface Presenter extends BaseContract.Presenter {
        void getParticles(String stationCode);
        void getForecastParticles(String stationCode);
    }
}
