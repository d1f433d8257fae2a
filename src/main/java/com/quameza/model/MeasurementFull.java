/*
 * Gson model of a measurement whose type is a nested ParticleType object rather than a code; the
 * home list adapter reads its name from that object.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeasurementFull {

    @SerializedName("type")
    @Expose
    private ParticleType type;

    @SerializedName("value")
    @Expose
    private Integer value;

    @SerializedName("valueNo")
    @Expose
    private Integer valueNo;

    public ParticleType getType() {
        return type;
    }

    public void setType(ParticleType type) {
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

    /**
     * The label reads Measurement, and type prints through the toString ParticleType inherits from
     * Object, since it declares none.
     */
    @Override
    public String toString() {
        return "Measurement{" +
                "type='" + type + '\'' +
                ", value=" + value +
                ", valueNo=" + valueNo +
                '}';
    }
}
