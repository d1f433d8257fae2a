/*
 * Holds the latest measurements of one station as Gson reads them from the API: the station, a
 * timestamp string and the list of measurements. getDateTime turns the timestamp into a Date.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeasurementDataFull {

    @SerializedName("station")
    @Expose
    private Station station;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("measurements")
    @Expose
    private List<MeasurementFull> measurements = null;

    public Station getStation() {
        return station;
    }

    public List<MeasurementFull> getMeasurements() {
        return measurements;
    }

    /**
     * Parses with no zone, so the time is read in the device's time zone. parse(String) needs only
     * a matching start, so text after the seconds is ignored. Text that does not match gives null.
     */
    public Date getDateTime() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
