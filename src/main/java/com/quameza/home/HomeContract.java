/*
 * Declares the two interfaces of the home screen. Each of the presenter's three get calls fetches
 * data asynchronously and hands its result back through the matching show method on the view.
 */
package com.quameza.home;

import com.quameza.BaseContract;
import com.quameza.model.MeasurementDataFull;
import com.quameza.model.Notification;

import java.util.List;

public interface HomeContract extends BaseContract {

    interface View extends BaseContract.View {
        void showLastMeasurements(List<MeasurementDataFull> data);
        void showNotification(Notification notification);
        void showSnowfall(Boolean snowfall);
    }

    interface Presenter extends BaseContract.Presenter {
        void getLastMeasurements();
        void getNotification();
        void getSnowfall();
    }
}
