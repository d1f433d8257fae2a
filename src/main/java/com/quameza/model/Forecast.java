/*
 * Holds one forecast entry from the API: a date string and an integer value, filled by Gson.
 * getDateDate parses the string with the shared "yyyy-MM-dd" pattern.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Forecast {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("value")
    @Expose
    private Integer value;

    /**
     * Returns a new instance on each call, so callers never share one; SimpleDateFormat is not
     * thread-safe. It uses the default locale and time zone.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Text that does not match the pattern gives null, after printing the stack trace.
     */
    public Date getDateDate() {
        try {
            return getDateFormat().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
