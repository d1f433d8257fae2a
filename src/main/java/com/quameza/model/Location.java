/*
 * Gson model of a location: a code plus its name in three languages, with getLocationName choosing
 * one by the app's stored locale. Notification, ParticleCategory and ParticleType follow the same
 * locale rule.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quameza.PrefData;

public class Location {

    @SerializedName("location_code")
    @Expose
    private String locationCode;
    @SerializedName("location_name_eng")
    @Expose
    private String locationNameEng;
    @SerializedName("location_name_srb")
    @Expose
    private String locationNameSrb;
    @SerializedName("location_name_cro")
    @Expose
    private String locationNameCro;

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationNameEng() {
        return locationNameEng;
    }

    public void setLocationNameEng(String locationNameEng) {
        this.locationNameEng = locationNameEng;
    }

    public String getLocationNameSrb() {
        return locationNameSrb;
    }

    public void setLocationNameSrb(String locationNameSrb) {
        this.locationNameSrb = locationNameSrb;
    }

    public String getLocationNameCro() {
        return locationNameCro;
    }

    public void setLocationNameCro(String locationNameCro) {
        this.locationNameCro = locationNameCro;
    }

    public String getLocationName(){
        String locale = PrefData.getInstance().getLocale();
        // The stored app locale takes precedence, and the system locale is read only when none is
        // stored. If both are null, the switch below throws NullPointerException.
        if(locale == null){
            locale = PrefData.getInstance().getSystemLocale();
        }

        switch (locale) {
            case "en":
                return getLocationNameEng();
            case "sr":
                return getLocationNameSrb();
            case "hr":
                return getLocationNameCro();
            // Any locale other than en, sr or hr, for example de, falls back to the English name.
            default:
                return getLocationNameEng();
        }

    }

    /**
     * Writes one name into all three language fields, so getLocationName returns it whatever the
     * locale.
     */
    public void setLocationName(String name){
        locationNameEng = name;
        locationNameSrb = name;
        locationNameCro = name;
    }
}
