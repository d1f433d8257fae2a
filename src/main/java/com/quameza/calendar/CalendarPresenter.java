/*
 * Serves the calendar screen: local data is read and written on the disk executor, with results
 * posted back on the main executor, while locations and forecasts come from the server through
 * asynchronous Retrofit calls. The stored location and particle type are each kept as a single
 * row: saving deletes all rows before inserting, and reading hands the first row, or null, to the
 * view. Network results reach the view only while it reports isActive, a non-200 code goes to
 * showServerError, and transport failures go to showRequestError.
 */
package com.quameza.calendar;

import android.content.Context;

import com.quameza.BaseContract;
import com.quameza.BasePresenter;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Forecast;
import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;
import com.quameza.service.RetrofitUtils;
import com.quameza.utils.Executors;

import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarPresenter extends BasePresenter implements CalendarContract.Presenter {
    private CalendarContract.View calendarView;
    private Context context;

    /**
     * The view is cast to CalendarContract.View, so a view of another kind fails here with a
     * ClassCastException; the context opens the database.
     */
    public CalendarPresenter(BaseContract.View view, Context context) {
        super(view);
        this.calendarView = (CalendarContract.View) view;
        this.context = context;
    }

    /**
     * Ziska symptomy v danem periodu
     * @param dateFrom
     * @param dateTo
     */
    @Override
    public void getSymptoms(final Date dateFrom, final Date dateTo) {
        // The query runs off the main thread and the result is posted to the main thread, where
        // Android requires view updates.
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                final List<Symptoms> symptoms = SymptomsDatabase.getInstance(context).symptomsDao()
                        .getSymptoms(dateFrom, dateTo);

                if (calendarView != null) {
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            calendarView.showSymptoms(symptoms);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getLocations() {
        RetrofitUtils.getInstance().getService().getLocations().enqueue(new Callback<List<Location>>() {
            @Override
            public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
                if (calendarView.isActive()) {
                    // Only HTTP 200 counts as success; any other code, such as 204 or 404, reports
                    // a server error.
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        calendarView.showLocations(response.body());
                    } else {
                        calendarView.showServerError();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Location>> call, Throwable t) {
                // Unlike onResponse, this path does not check isActive.
                showRequestError();
            }
        });
    }

    /**
     * Ziska predpoved pro danou particle type a lokaci
     * @param dateFrom
     * @param dateTo
     * @param locationCode
     * @param particleTypeCode
     */
    @Override
    public void getForecast(Date dateFrom, Date dateTo, String locationCode, String particleTypeCode) {
        // Both dates are turned into text with Forecast's shared date format before being sent.
        RetrofitUtils.getInstance().getService().getForecast(
            Forecast.getDateFormat().format(dateFrom),
            Forecast.getDateFormat().format(dateTo),
            locationCode, particleTypeCode).enqueue(new Callback<List<Forecast>>() {
            @Override
            public void onResponse(Call<List<Forecast>> call, Response<List<Forecast>> response) {
                if (calendarView.isActive()) {
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        calendarView.showForecast(response.body());
                    } else {
                        calendarView.showServerError();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Forecast>> call, Throwable t) {
                showRequestError();
            }
        });
    }

    /**
     * Ulozi nastaveni particle type
     * @param particleType
     */
    @Override
    public void saveParticleType(final ParticleType particleType) {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                // Delete then insert leaves one stored particle type, which getParticleType reads
                // back as the first row.
                SymptomsDatabase.getInstance(context).symptomsDao().deleteAllParticles();
                SymptomsDatabase.getInstance(context).symptomsDao().insert(particleType);
            }
        });
    }

    /**
     * Ulozi nastaveni lokace
     * @param location
     */
    @Override
    public void saveLocation(final Location location) {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                // Same single-row rule for the location, read back by getLocation.
                SymptomsDatabase.getInstance(context).symptomsDao().deleteAllLocations();
                SymptomsDatabase.getInstance(context).symptomsDao().insert(location);
            }
        });
    }

    @Override
    public void clearParticleType() {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                SymptomsDatabase.getInstance(context).symptomsDao().deleteAllParticles();
            }
        });
    }

    @Override
    public void clearLocation() {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                SymptomsDatabase.getInstance(context).symptomsDao().deleteAllLocations();
            }
        });
    }

    @Override
    public void getParticleType() {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                final List<ParticleType> particleTypes = SymptomsDatabase.getInstance(context)
                        .symptomsDao().getParticleTypes();

                if (calendarView != null) {
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or null result is sent as null so the view can skip
                            // restoring.
                            if (particleTypes != null && !particleTypes.isEmpty()) {
                                calendarView.showParticleType(particleTypes.get(0));
                            } else {
                                calendarView.showParticleType(null);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getLocation() {
        Executors.getInstance().disk().execute(new Runnable() {
            @Override
            public void run() {
                final List<Location> locations = SymptomsDatabase.getInstance(context)
                        .symptomsDao().getLocations();

                if (calendarView != null) {
                    Executors.getInstance().main().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Null means no stored location; showLocation still goes on to request
                            // the stored particle type.
                            if (locations != null && !locations.isEmpty()) {
                                calendarView.showLocation(locations.get(0));
                            } else {
                                calendarView.showLocation(null);
                            }
                        }
                    });
                }
            }
        });
    }
}
