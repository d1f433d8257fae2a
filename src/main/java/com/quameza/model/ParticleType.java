/*
 * Gson model of a particle type: a code compared against measurement types, names in three
 * languages, a chart color string and four Integer forecast limits. getName chooses the name by
 * the stored app locale, with the system locale as fallback, and sends any unlisted locale to
 * English.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quameza.PrefData;

public class ParticleType {

    /**
     * The home adapter compares this code with equals against a caller-supplied code, so a match
     * must be exact, including case.
     */
    @SerializedName("particle_type_code")
    @Expose
    private String particleTypeCode;

    @SerializedName("name_srb")
    @Expose
    private String nameSrb;

    @SerializedName("name_eng")
    @Expose
    private String nameEng;

    @SerializedName("name_cro")
    @Expose
    private String nameCro;

    /**
     * Stored as the raw JSON string; nothing here parses or checks it.
     */
    @SerializedName("chart_color")
    @Expose
    private String chartColor;

    /**
     * The four limits are independent boxed fields. Nothing here checks their order, and any of
     * them is null when absent from the JSON.
     */
    @SerializedName("forecast_limit1")
    @Expose
    private Integer forecastLimit1;

    @SerializedName("forecast_limit2")
    @Expose
    private Integer forecastLimit2;

    @SerializedName("forecast_limit3")
    @Expose
    private Integer forecastLimit3;

    @SerializedName("forecast_limit4")
    @Expose
    private Integer forecastLimit4;

    public String getParticleTypeCode() {
        return particleTypeCode;
    }

    public void setParticleTypeCode(String particleTypeCode) {
        this.particleTypeCode = particleTypeCode;
    }

    public String getNameSrb() {
        return nameSrb;
    }

    public void setNameSrb(String nameSrb) {
        this.nameSrb = nameSrb;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getNameCro() {
        return nameCro;
    }

    public void setNameCro(String nameCro) {
        this.nameCro = nameCro;
    }

    public String getChartColor() {
        return chartColor;
    }

    public void setChartColor(String chartColor) {
        this.chartColor = chartColor;
    }

    public Integer getForecastLimit1() {
        return forecastLimit1;
    }

    public void setForecastLimit1(Integer forecastLimit1) {
        this.forecastLimit1 = forecastLimit1;
    }

    public Integer getForecastLimit2() {
        return forecastLimit2;
    }

    public void setForecastLimit2(Integer forecastLimit2) {
        this.forecastLimit2 = forecastLimit2;
    }

    public Integer getForecastLimit3() {
        return forecastLimit3;
    }

    public void setForecastLimit3(Integer forecastLimit3) {
        this.forecastLimit3 = forecastLimit3;
    }

    public Integer getForecastLimit4() {
        return forecastLimit4;
    }

    public void setForecastLimit4(Integer forecastLimit4) {
        this.forecastLimit4 = forecastLimit4;
    }

    public String getName(){
        String locale = PrefData.getInstance().getLocale();
        // The system locale applies only when no app locale is stored; if that is also null, the
        // string switch throws NullPointerException.
        if(locale == null){
            locale = PrefData.getInstance().getSystemLocale();
        }

        switch (locale) {
            case "en":
                return getNameEng();
            case "sr":
                return getNameSrb();
            case "hr":
                return getNameCro();
            default:
                return getNameEng();
        }

    }
}
