package com.quameza.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;

import java.util.Date;
import java.util.List;

/**
 * Manages the storage of data in the internal database.
 */
@Dao
public interface SymptomsDao {

    /**
     * Inserts a new registry with all symptoms in the database.
     *
     * @param symptom to register
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Symptoms symptom);

    /**
     * Inserts a new location in the database.
     *
     * @param location to register
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Location location);

    /**
     * Inserts a new particle in the database.
     *
     * @param particle to register
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParticleType particle);

    /**
     * Deletes a symptom from the database.
     *
     * @param symptom to delete
     */
    @Delete
    void delete(Symptoms symptom);

    /**
     * Deletes a location from the database.
     *
     * @param location to delete
     */
    @Delete
    void delete(Location location);

    /**
     * Deletes a particle from the database.
     *
     * @param particle to delete
     */
    @Delete
    void delete(ParticleType particle);

    /**
     * Deletes the whole symptoms table from the database.
     */
    @Query("DELETE FROM symptoms")
    void deleteAllSymptoms();

    /**
     * Deletes the whole location table from the database.
     */
    @Query("DELETE FROM location")
    void deleteAllLocations();

    /**
     * Deletes the whole particle table from the database.
     */
    @Query("DELETE FROM particles")
    void deleteAllParticles();

    /**
     * Returns the whole symptoms table.
     *
     * @return list containing the whole symptoms table
     */
    @Query("SELECT * FROM symptoms ORDER BY date")
    List<Symptoms> getAllSymptoms();

    /**
     * Returns the whole locations of interest.
     *
     * @return list containing the locations of interest
     */
    @Query("SELECT * FROM location ORDER BY distance")
    List<Location> getLocations();

    /**
     * Returns the whole particles of interest.
     *
     * @return list containing the particles of interest
     */
    @Query("SELECT * FROM particles")
    List<ParticleType> getParticleTypes();

    /**
     * Returns all symptoms exact on a given date.
     *
     * @param date of the symptoms to return
     * @return list with symptoms on the given date
     */
    @Query("SELECT * FROM symptoms WHERE date = :date")
    List<Symptoms> getSymptoms(Date date);

    /**
     * Returns all symptoms within a given date range.
     *
     * @param startDate first date of the range
     * @param finalDate final date of the range
     * @return list with symptoms within the given range
     */
    @Query("SELECT * FROM symptoms WHERE date >= :startDate AND date <= :finalDate")
    List<Symptoms> getSymptoms(Date startDate, Date finalDate);
}
