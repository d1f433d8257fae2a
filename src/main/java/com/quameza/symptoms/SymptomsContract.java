/*
 * Pairs the symptoms view with its presenter: the view asks getSymptoms for a date and gets the
 * result in showSymptoms, then calls saveSymptoms, which reports back through onSymptomsSave.
 */
package com.quameza.symptoms;

import com.quameza.BaseContract;
import com.quameza.model.Symptoms;

import java.util.Date;
import java.util.List;

/**
 * interface defining calls for Symptoms View and Presenter
 */
public interface SymptomsContract extends BaseContract {

    interface View extends BaseContract.View {
        void showSymptoms(List<Symptoms> symptoms);

        void onSymptomsSave(Symptoms symptoms);
    }

    interface Presenter extends BaseContract.Presenter{
        void saveSymptoms(Symptoms symptoms);

        void getSymptoms(Date date);
    }
}
