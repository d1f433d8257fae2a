/*
 * Holds a station as the API sends it: a code, coordinates and a name in three languages.
 * getStationName picks the name for the chosen language, falling back to the system locale when no
 * language is set.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quameza.PrefData;

public class Station {

    @SerializedName("station_code")
    @Expose
    private String stationCode;
    @SerializedName("station_name_eng")
    @Expose
    private String stationNameEng;
    @SerializedName("station_name_srb")
    @Expose
    private String stationNameSrb;
    @SerializedName("station_name_cro")
    @Expose
    private String stationNameCro;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * The match is exact on the whole string. "sr" gives the Serbian name, "hr" the Croatian one,
     * and any other value, such as "en", gives the English name. A null system locale would make
     * the switch throw.
     */
    public String getStationName(){
        String locale = PrefData.getInstance().getLocale();
        if(locale == null){
            locale = PrefData.getInstance().getSystemLocale();
        }

        switch (locale) {
            case "sr":
                return stationNameSrb;
            case "hr":
                return stationNameCro;
            default:
                return stationNameEng;
        }
    }

    /**
     * Sets all three names, so getStationName returns this name whatever the locale.
     */
    public void setStationName(String name){
        stationNameEng = name;
        stationNameSrb = name;
        stationNameCro = name;
    }
}
