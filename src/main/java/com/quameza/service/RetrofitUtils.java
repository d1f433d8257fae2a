/*
 * Builds one Retrofit client for QuameZaAPI on the first getInstance call and returns the same
 * service afterwards. Replies are parsed with Gson, and callbacks run on the main thread through
 * the application's main executor.
 */
package com.quameza.service;

import com.quameza.utils.Executors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the {@link QuameZaAPI} client. The server's address is the system property
 * {@link #BASE_URL_PROPERTY}.
 */
public class RetrofitUtils {

    public static final String BASE_URL_PROPERTY = "quameza.api.url";

    private static RetrofitUtils instance;

    private final QuameZaAPI service;

    /**
     * The system property is read only here, once. Changing it after the first getInstance has no
     * effect. If the URL has a path, Retrofit requires it to end in '/'.
     */
    private RetrofitUtils() {
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executors.getInstance().main())
                .build()
                .create(QuameZaAPI.class);
    }

    /**
     * synchronized so that two threads racing on the first call cannot build two clients.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    public QuameZaAPI getService() {
        return service;
    }
}
