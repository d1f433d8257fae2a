/*
 * Fetches the home screen's latest measurements, current notification and snowfall flag with three
 * independent asynchronous Retrofit requests, and passes each result to the view. Each callback
 * first checks that the view is still active, so a response that arrives after the screen is gone
 * is dropped. Only HTTP 200 counts as success. The measurements request reports other status codes
 * and transport failures, while the notification and snowfall requests leave the view untouched in
 * both cases.
 */
package com.quameza.home;

import androidx.annotation.NonNull;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.model.MeasurementDataFull;
import com.quameza.model.Notification;
import com.quameza.service.RetrofitUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    private HomeContract.View homeView;

    public HomePresenter(BaseContract.View view) {
        super(view);
        // The cast throws ClassCastException unless the view passed in also implements
        // HomeContract.View; the same object goes to BasePresenter through super.
        homeView = (HomeContract.View) view;
    }

    @Override
    public void getLastMeasurements() {

        RetrofitUtils.getInstance().getService().getLastMeasurements().enqueue(new Callback<List<MeasurementDataFull>>() {
            @Override
            public void onResponse(@NonNull Call<List<MeasurementDataFull>> call, @NonNull Response<List<MeasurementDataFull>> response) {
                if(homeView.isActive()) {
                    // Any other status, such as 204 or 500, takes the server error path, even
                    // though Retrofit still called onResponse.
                    if (response.code() == 200) {
                        homeView.showLastMeasurements(response.body());
                    } else {
                        homeView.showServerError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MeasurementDataFull>> call, @NonNull Throwable t) {
                showRequestError();
            }
        });
    }

    @Override
    public void getNotification() {

        RetrofitUtils.getInstance().getService().getNotification().enqueue(new Callback<Notification>() {
            @Override
            public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                // A non-200 status leaves the view unchanged, and so does the empty onFailure
                // below.
                if(homeView.isActive() && response.code() == 200) {
                    homeView.showNotification(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void getSnowfall() {
        RetrofitUtils.getInstance().getService().getSnowfall().enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                if(homeView.isActive() && response.code() == 200) {
                    homeView.showSnowfall(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
            }
        });
    }
}
