/*
 * Declares the GET endpoints of the QuameZa API as Retrofit methods. Each method returns an
 * unexecuted Call that the caller runs with execute or enqueue. Retrofit then turns the response
 * body into the declared model type. Station, particle and location codes are sent as query
 * strings.
 */
package com.quameza.service;

import com.quameza.model.Forecast;
import com.quameza.model.Location;
import com.quameza.model.MeasurementData;
import com.quameza.model.MeasurementDataFull;
import com.quameza.model.Notification;
import com.quameza.model.ParticleCategory;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Interface serving as an ease-to-use client for API;
 * Handles GET calls to QuameZa API;
 * based on Retrofit2 architecture;
 */
public interface QuameZaAPI {

    @GET("codes/station")
    Call<List<Station>> getStations();

    /**
     * Retrofit leaves out a query parameter whose argument is null, so passing a null period sends
     * only stationCode.
     */
    @GET("data/get")
    Call<List<MeasurementData>> getData(@Query("stationCode")String stationCode,
                                        @Query("period") Integer period);

    @GET("data/last")
    Call<List<MeasurementDataFull>> getLastMeasurements();

    @GET("codes/particle")
    Call<List<ParticleCategory>> getParticles(@Query("stationCode") String stationCode);

    @GET("data/snowfall")
    Call<Boolean> getSnowfall();

    @GET("codes/location")
    Call<List<Location>> getLocations();

    /**
     * The coordinates go out as the lat and lon query values, and the response is a single
     * Station, not a list.
     */
    @GET("data/neareststation")
    Call<Station> getNearestStation(@Query("lat") Double lat,
                                    @Query("lon") Double lon);

    /**
     * Both dates are sent as strings exactly as given, so the caller must supply them already
     * formatted.
     */
    @GET("forecast/get")
    Call<List<Forecast>> getForecast(@Query("startDate") String startDate,
                                     @Query("endDate") String endDate,
                                     @Query("locationCode") String locationCode,
                                     @Query("particleTypeCode") String particleCode);

    @GET("data/defaultparticle")
    Call<ParticleType> getDefaultParticle();

    @GET("codes/particle_forecast")
    Call<List<ParticleCategory>> getParticlesForecast(@Query("locationCode") String locationCode);

    @GET("data/notification")
    Call<Notification> getNotification();
}
