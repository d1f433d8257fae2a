/*
 * Keeps one database for the app, stored in the file Symptoms.db with Symptoms, ParticleType and
 * Location tables and using Converters for Date values. getInstance builds it on first use and
 * returns that same object afterwards; destroyInstance closes it and clears the field, so a later
 * getInstance opens a new one.
 */
package com.quameza.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;

@Database(entities = {
        Symptoms.class, ParticleType.class, Location.class
}, version = 1, exportSchema = true)
@TypeConverters({Converters.class})
public abstract class SymptomsDatabase extends RoomDatabase {
    private static SymptomsDatabase symptomsDatabase;

    public static SymptomsDatabase getInstance(Context context) {
        // Holding the class lock makes the null check and the build one step, so two threads
        // calling at once cannot both build a database.
        synchronized (SymptomsDatabase.class) {
            if (symptomsDatabase == null) {
                // The application context is kept rather than the caller's, so the long-lived
                // database does not hold on to a short-lived one such as an activity.
                symptomsDatabase = Room.databaseBuilder(context.getApplicationContext(),
                        SymptomsDatabase.class, "Symptoms.db")
                        .build();
            }
            return symptomsDatabase;
        }
    }

    public static void destroyInstance() {
        synchronized (SymptomsDatabase.class) {
            symptomsDatabase.close();
            symptomsDatabase = null;
        }
    }

    public abstract SymptomsDao symptomsDao();
}
