/*
 * Prints the current month and year, then the full long-style date, both formatted for the
 * Croatian locale, to standard output.
 */
package com.quameza;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class test {
    public static void main(String[] args){
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", new Locale("hr"));

        System.out.println(format.format(new Date()));

        // Unlike the fixed pattern above, the LONG style also includes the day.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, new Locale("hr"));
        System.out.println(dateFormat.format(new Date()));

    }
}
