/*
 * Gson model of one measurement entry: a type string and two Integer values, value and valueNo,
 * either of which stays null when absent from the JSON. toString lists all three.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Measurement {

    /**
     * Here the type is a plain string, whereas MeasurementFull carries a full ParticleType object.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("value")
    @Expose
    private Integer value;

    @SerializedName("valueNo")
    @Expose
    private Integer valueNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getValueNo() {
        return valueNo;
    }

    public void setValueNo(Integer valueNo) {
        this.valueNo = valueNo;
    }

    @Override
    public String toString() {
        return "Measurement{" +
                "type='" + type + '\'' +
                ", value=" + value +
                ", valueNo=" + valueNo +
                '}';
    }
}
