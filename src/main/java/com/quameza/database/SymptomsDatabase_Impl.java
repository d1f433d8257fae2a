/*
 * Creates, checks and serves the SQLite schema for the Symptoms, Location and ParticleType tables,
 * and hands out the one SymptomsDao for this database. createOpenDelegate returns a delegate whose
 * callbacks the Room runtime calls while a connection opens. createAllTables builds a new file,
 * onValidateSchema compares the tables on disk with the expected layout, and onOpen starts change
 * tracking. createInvalidationTracker and clearAllTables both work on the same three tables. The
 * DAO is built lazily on first request and then shared across threads through a volatile field and
 * a lock.
 */
package com.quameza.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SymptomsDatabase_Impl extends SymptomsDatabase {
  // Volatile so that a DAO stored inside the synchronized block in symptomsDao is seen fully built
  // by threads that read the field without taking the lock.
  private volatile SymptomsDao _symptomsDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash is the same identity that createAllTables writes into
    // room_master_table, which gives the runtime a stored value to check an opened database
    // against.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "17def4c5caa25b0428c95f2fc49f41a5", "8b452d2d73b502eaf71a5672f13cbb10") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. The date column is
        // nullable and gets the index below, so lookups or ordering by date do not need a full
        // scan.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Symptoms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `intensity` TEXT, `description` TEXT)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Symptoms_date` ON `Symptoms` (`date`)");
        // Location and ParticleType are keyed by a non-null text code, so each code can appear at
        // most once in its table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Location` (`locationCode` TEXT NOT NULL, `locationNameEng` TEXT, `locationNameSrb` TEXT, `locationNameCro` TEXT, PRIMARY KEY(`locationCode`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ParticleType` (`particleTypeCode` TEXT NOT NULL, `nameSrb` TEXT, `nameEng` TEXT, `nameCro` TEXT, `chartColor` TEXT, `forecastLimit1` INTEGER, `forecastLimit2` INTEGER, `forecastLimit3` INTEGER, `forecastLimit4` INTEGER, PRIMARY KEY(`particleTypeCode`))");
        // room_master_table keeps a single row under the fixed id 42. INSERT OR REPLACE keeps it
        // at one row even if this runs again on an existing file.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17def4c5caa25b0428c95f2fc49f41a5')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Symptoms`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Location`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ParticleType`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // The invalidation tracker must be set up on every opened connection, or writes made
        // through it would not reach the tracker's observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Triggers that sync full-text tables are dropped before any migration runs. None of the
        // three tables here is full-text.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected Symptoms layout: true marks a NOT NULL column, and 1 marks id as the first
        // primary-key column while 0 means a column is not in the key. Any change in name, type,
        // nullability, key position or the date index makes validation fail, and the message
        // carries both the expected and the found layout.
        final Map<String, TableInfo.Column> _columnsSymptoms = new HashMap<String, TableInfo.Column>(4);
        _columnsSymptoms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymptoms.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymptoms.put("intensity", new TableInfo.Column("intensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymptoms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSymptoms = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSymptoms = new HashSet<TableInfo.Index>(1);
        _indicesSymptoms.add(new TableInfo.Index("index_Symptoms_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoSymptoms = new TableInfo("Symptoms", _columnsSymptoms, _foreignKeysSymptoms, _indicesSymptoms);
        // TableInfo.read takes the real table definition from the connection. The first table that
        // differs ends validation, so tables after it are not checked.
        final TableInfo _existingSymptoms = TableInfo.read(connection, "Symptoms");
        if (!_infoSymptoms.equals(_existingSymptoms)) {
          return new RoomOpenDelegate.ValidationResult(false, "Symptoms(com.quameza.model.Symptoms).\n"
                  + " Expected:\n" + _infoSymptoms + "\n"
                  + " Found:\n" + _existingSymptoms);
        }
        // Location must have exactly its text key and three nullable name columns, with no foreign
        // keys or indexes.
        final Map<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsLocation.put("locationCode", new TableInfo.Column("locationCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationNameEng", new TableInfo.Column("locationNameEng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationNameSrb", new TableInfo.Column("locationNameSrb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationNameCro", new TableInfo.Column("locationNameCro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(connection, "Location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenDelegate.ValidationResult(false, "Location(com.quameza.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // ParticleType has nine columns. The four forecast limits are nullable integers, and there
        // are no foreign keys or indexes.
        final Map<String, TableInfo.Column> _columnsParticleType = new HashMap<String, TableInfo.Column>(9);
        _columnsParticleType.put("particleTypeCode", new TableInfo.Column("particleTypeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("nameSrb", new TableInfo.Column("nameSrb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("nameEng", new TableInfo.Column("nameEng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("nameCro", new TableInfo.Column("nameCro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("chartColor", new TableInfo.Column("chartColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("forecastLimit1", new TableInfo.Column("forecastLimit1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("forecastLimit2", new TableInfo.Column("forecastLimit2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("forecastLimit3", new TableInfo.Column("forecastLimit3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticleType.put("forecastLimit4", new TableInfo.Column("forecastLimit4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysParticleType = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesParticleType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticleType = new TableInfo("ParticleType", _columnsParticleType, _foreignKeysParticleType, _indicesParticleType);
        final TableInfo _existingParticleType = TableInfo.read(connection, "ParticleType");
        if (!_infoParticleType.equals(_existingParticleType)) {
          return new RoomOpenDelegate.ValidationResult(false, "ParticleType(com.quameza.model.ParticleType).\n"
                  + " Expected:\n" + _infoParticleType + "\n"
                  + " Found:\n" + _existingParticleType);
        }
        // Only a database whose three tables all match reaches this point and is reported valid,
        // with no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views, so the
    // tracker watches only the three named tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Symptoms","Location","ParticleType");
  }

  @Override
  public void clearAllTables() {
    // Empties the same three tables the tracker watches, in a single call.
    super.performClear(false, "Symptoms","Location","ParticleType");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SymptomsDao is the only DAO registered. The converters it needs come from its implementation
    // class.
    _typeConvertersMap.put(SymptomsDao.class, SymptomsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs exist for this schema.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so this list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SymptomsDao symptomsDao() {
    // Double-checked locking: an existing DAO is returned without locking. Otherwise the null
    // check is repeated under the lock, so two racing threads still build only one
    // SymptomsDao_Impl.
    if (_symptomsDao != null) {
      return _symptomsDao;
    } else {
      synchronized(this) {
        if(_symptomsDao == null) {
          _symptomsDao = new SymptomsDao_Impl(this);
        }
        return _symptomsDao;
      }
    }
  }
}
