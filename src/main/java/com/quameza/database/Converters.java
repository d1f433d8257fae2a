package com.quameza.database;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Converts dates to the timestamps stored in the database and back.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
