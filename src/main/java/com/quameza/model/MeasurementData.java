/*
 * Gson model of one station's measurements at a timestamp string, with a Date and a dd.MM.yyyy.
 * day string that are derived lazily and cached. getDateTime parses the timestamp, getDate formats
 * that Date, and MeasurementDataComparator sorts records by time, as Day.setMeasurementData does.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MeasurementData {

    @SerializedName("station_code")
    @Expose
    private String stationCode;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("model_version")
    @Expose
    private String modelVersion;

    @SerializedName("measurements")
    @Expose
    private List<Measurement> measurements = null;

    private Date datetime;

    private String date;

    private SimpleDateFormat timestampFormat;
    private SimpleDateFormat dateFormat;

    public MeasurementData(){
        // Gson uses this no-argument constructor, so the formatters exist after deserialization,
        // and measurements is an empty list unless the JSON supplies one.
        measurements = new ArrayList<>();
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat = new SimpleDateFormat("dd.MM.yyyy.");
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public List<Measurement> getMeasurements() {
        return measurements;
    }

    public void setMeasurements(List<Measurement> measurements) {
        this.measurements = measurements;
    }

    public Date getDateTime() {

        // Parsing runs once. A failure prints the stack trace and returns null, and parsing is
        // retried on the next call. Once a value is cached, a later setTimestamp is not reflected.
        if(datetime == null) {
            try {
                datetime = timestampFormat.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return datetime;
    }

    public String getDate() {

        if(date == null){
            // Built from getDateTime, so a timestamp that fails to parse makes this format call
            // throw instead of returning null.
            date = dateFormat.format(getDateTime());
        }

        return date;
    }


    @Override
    public String toString() {
        return "MeasurementData{" +
                "stationCode='" + stationCode + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", modelVersion='" + modelVersion + '\'' +
                ", measurements=" + measurements +
                '}';
    }

    public static class MeasurementDataComparator implements Comparator<MeasurementData> {

        @Override
        public int compare(MeasurementData md1, MeasurementData md2) {
            // Checking getDate also forces the Date to be parsed. Records on the same day still
            // order by full time, so a 09:00 reading sorts before a 14:30 one.
            if(md1 != null && md2!= null && md1.getDate() != null && md2.getDate() != null) {
                return md1.getDateTime().compareTo(md2.getDateTime());
            }
            return 0;
        }
    }
}
