/*
 * Groups one day's symptom entries with its Date and sorts the entries when they are set;
 * DayComparator orders such days by that Date.
 */
package com.quameza.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DaySymptoms {

    private Date datetime;
    private List<Symptoms> symptoms;

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public List<Symptoms> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<Symptoms> symptoms) {
        this.symptoms = symptoms;

        // Sorting happens in place on the list passed in, so the caller sees the new order too; a
        // null list throws.
        Collections.sort(symptoms, new Symptoms.SymptomsComparator());
    }

    public static class DayComparator implements Comparator<DaySymptoms> {

        @Override
        public int compare(DaySymptoms d1, DaySymptoms d2) {
            if(d1 != null && d2 != null && d1.getDatetime() != null && d2.getDatetime() != null) {
                return d1.getDatetime().compareTo(d2.getDatetime());
            }
            return 0;
        }
    }
}
