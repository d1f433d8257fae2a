/*
 * Holds one symptoms entry with an id, a date, an intensity and a description, read and written by
 * Gson. The nested comparator orders entries by date.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;

public class Symptoms {

    /**
     * The two intensity values named in code. The intensity field is a plain string, and nothing
     * here limits it to these.
     */
    public static final String MILD = "mild";
    public static final String SEVERE = "severe";

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("date")
    @Expose
    private Date date;

    @SerializedName("intensity")
    @Expose
    private String intensity;

    @SerializedName("description")
    @Expose
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sorts by date, oldest first. A null entry or a null date compares equal to anything, so such
     * entries keep no defined place relative to dated ones in a sort.
     */
    public static class SymptomsComparator implements Comparator<Symptoms> {

        @Override
        public int compare(Symptoms s1, Symptoms s2) {
            if(s1 != null && s2 != null && s1.getDate() != null && s2.getDate() != null) {
                return s1.getDate().compareTo(s2.getDate());
            }
            return 0;
        }
    }
}
