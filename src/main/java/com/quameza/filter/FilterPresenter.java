/*
 * Fetches particle categories for a station through the shared Retrofit service and hands them to
 * the filter view. The two request methods differ only in the endpoint they call. Both run
 * asynchronously and report to the view, and they drop the result if the view is no longer active.
 */
package com.quameza.filter;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.model.ParticleCategory;
import com.quameza.service.RetrofitUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterPresenter extends BasePresenter implements FilterContract.Presenter {

    private FilterContract.View filterView;

    /**
     * The view passed in must also implement FilterContract.View, or the cast fails during
     * construction.
     */
    public FilterPresenter(BaseContract.View baseView) {
        super(baseView);
        filterView = (FilterContract.View) baseView;
    }

    @Override
    public void getParticles(String stationCode) {
        RetrofitUtils.getInstance().getService().getParticles(stationCode).enqueue(new Callback<List<ParticleCategory>>() {
            @Override
            public void onResponse(Call<List<ParticleCategory>> call, Response<List<ParticleCategory>> response) {
                // The response can arrive after the fragment has gone away, so an inactive view is
                // left untouched.
                if (!filterView.isActive()) {
                    return;
                }

                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // shown as a server error.
                if (response.code() == 200) {
                    filterView.showParticles(response.body());
                } else {
                    filterView.showServerError();
                }
            }

            @Override
            public void onFailure(Call<List<ParticleCategory>> call, Throwable t) {
                // Failures where no response was received go to the base presenter's request error
                // handling.
                showRequestError();
            }
        });
    }

    @Override
    public void getForecastParticles(String stationCode) {
        RetrofitUtils.getInstance().getService().getParticlesForecast(stationCode).enqueue(new Callback<List<ParticleCategory>>() {
            @Override
            public void onResponse(Call<List<ParticleCategory>> call, Response<List<ParticleCategory>> response) {
                if (!filterView.isActive()) {
                    return;
                }

                // Same handling as the realtime request: the view is checked first, and only
                // status 200 delivers the list.
                if (response.code() == 200) {
                    filterView.showParticles(response.body());
                } else {
                    filterView.showServerError();
                }
            }

            @Override
            public void onFailure(Call<List<ParticleCategory>> call, Throwable t) {
                showRequestError();
            }
        });
    }
}
