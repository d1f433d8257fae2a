/*
 * Deletes symptom entries from the local symptoms database on the disk executor, then notifies the
 * list view on the main executor. The view is kept from construction as the contract type.
 */
package com.quameza.symptomslist;

import android.content.Context;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Symptoms;
import com.quameza.utils.Executors;

public class SymptomsListPresenter extends BasePresenter implements SymptomsListContract.Presenter {

    private SymptomsListContract.View symptomsListView;
    private Context context;

    public SymptomsListPresenter(BaseContract.View view, Context context) {
        super(view);
        // The cast throws ClassCastException unless the view passed in also implements
        // SymptomsListContract.View.
        this.symptomsListView = (SymptomsListContract.View) view;
        this.context = context;
    }

    @Override
    public void deleteSymptoms(final Symptoms symptoms) {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                SymptomsDatabase.getInstance(context).symptomsDao().delete(symptoms);
                // When the view is null, no main-thread callback is posted, but the delete above
                // has already run.
                if (symptomsListView != null) {
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            symptomsListView.onSymptomsDelete(symptoms);
                        }
                    });
                }
            }
        });
    }
}
