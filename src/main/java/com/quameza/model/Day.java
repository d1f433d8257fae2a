/*
 * Holds one day's measurement records under a date string and derives a Date from it lazily with
 * the pattern dd.MM.yyyy., trailing dot included. DayComparator orders days by that derived Date.
 */
package com.quameza.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Day {

    private String date;
    private Date datetime;
    private List<MeasurementData> measurementData;
    private SimpleDateFormat dateFormat;

    public Day(){
        dateFormat = new SimpleDateFormat("dd.MM.yyyy.");
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDatetime() {

        // The parsed value is cached, so a later setDate does not change it. The date must be set
        // first, because parsing a null string throws.
        if(datetime == null) {
            try {
                datetime = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public List<MeasurementData> getMeasurementData() {
        return measurementData;
    }

    public void setMeasurementData(List<MeasurementData> measurementData) {
        this.measurementData = measurementData;

        // Sorts the caller's list in place by record time; a null list throws.
        Collections.sort(measurementData, new MeasurementData.MeasurementDataComparator());
    }

    public static class DayComparator implements Comparator<Day> {

        @Override
        public int compare(Day d1, Day d2) {
            if(d1 != null && d2 != null && d1.getDatetime() != null && d2.getDatetime() != null) {
                return d1.getDatetime().compareTo(d2.getDatetime());
            }
            // A day with a missing or unparseable date compares equal to any other.
            return 0;
        }
    }
}
