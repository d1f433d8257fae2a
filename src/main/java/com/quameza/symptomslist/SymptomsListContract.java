/*
 * Pairs the symptoms list view with its presenter: deleteSymptoms removes an entry and reports it
 * back through onSymptomsDelete.
 */
package com.quameza.symptomslist;

import com.quameza.BaseContract;
import com.quameza.model.Symptoms;

public interface SymptomsListContract extends BaseContract {

    interface View extends BaseContract.View {
        void onSymptomsDelete(Symptoms symptoms);

    }
    interface Presenter extends BaseContract.Presenter {
        void deleteSymptoms(Symptoms symptoms);
    }

}
