package com.quameza.compare;

import com.quameza.BaseContract;
import com.quameza.model.Day;

import java.util.List;

/**
 * Pairs the compare screen with its presenter. The view draws downloaded days, and the presenter
 * fetches them by station code and period.
 */
public interface CompareContract extends BaseContract {

    interface View extends BaseContract.View {

        /**
         * Shows the data of the selected station
         *
         * @param dataList to be shown
         */
        void showData(List<Day> dataList);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Downloads the data of a given station
         *
         * @param stationCode of the station
         * @param period of the data to download
         */
        void getData(String stationCode, Integer period);
    }
}
