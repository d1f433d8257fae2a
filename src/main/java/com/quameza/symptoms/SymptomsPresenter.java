package com.quameza.symptoms;

import android.content.Context;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Symptoms;
import com.quameza.utils.Executors;

import java.util.Date;
import java.util.List;

/**
 * Runs database work on the disk executor and delivers results to the view on the main executor.
 */
public class SymptomsPresenter extends BasePresenter implements SymptomsContract.Presenter {

    /*
    Interface for communicating with view.
     */
    private SymptomsContract.View symptomsView;

    /*
    Context in which view is located.
     */
    private Context context;

    /**
     * Default constructor for SymptomsPresenter.
     *
     * @param view    SymptomsView.
     * @param context Context in which view is located.
     */
    public SymptomsPresenter(BaseContract.View view, Context context) {
        // The view must also implement SymptomsContract.View, or this cast throws
        // ClassCastException.
        super(view);
        this.symptomsView = (SymptomsContract.View) view;
        this.context = context;
    }

    @Override
    public void saveSymptoms(final Symptoms symptoms) {
        // use disk executor to save data to local database
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                // The insert runs off the main thread, and the view is told only after it returns,
                // so onSymptomsSave never comes before the write.
                SymptomsDatabase.getInstance(context).symptomsDao().insert(symptoms);

                if (symptomsView != null) {
                    // use main thread executor to notify view
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            symptomsView.onSymptomsSave(symptoms);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getSymptoms(final Date date) {
        // use disk executor to fetch data from local database
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                // Final so the main-thread callback can read it; the list reaches showSymptoms
                // exactly as the DAO returned it.
                final List<Symptoms> symptoms = SymptomsDatabase.getInstance(context)
                        .symptomsDao().getSymptoms(date);
                if (symptomsView != null) {
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            symptomsView.showSymptoms(symptoms);
                        }
                    });
                }
            }
        });
    }
}
