/*
 * Stores and reads Symptoms, ParticleType and Location rows for SymptomsDao on top of a
 * RoomDatabase. The constructor builds one insert adapter and one delete adapter per entity, each
 * pairing a fixed SQL string with a bind method that copies entity fields into numbered
 * placeholders; the insert and delete methods just run those adapters. Queries prepare their SQL,
 * bind any arguments, find column positions by name, then step through the rows, copying each
 * column into a new model object. Every call goes through DBUtil.performBlocking, which runs the
 * block on a connection of the shared database and waits for it: writes inside a transaction,
 * reads read-only without one.
 */
package com.quameza.database;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SymptomsDao_Impl implements SymptomsDao {
  // Shared by every method; no connection is held between calls, each one is obtained inside
  // DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Adapters are built once in the constructor and reused for every call; each keeps its SQL text
  // and its bind logic side by side, so a change to column order must be made in both createQuery
  // and bind.
  private final EntityInsertAdapter<Symptoms> __insertAdapterOfSymptoms;

  private final EntityInsertAdapter<ParticleType> __insertAdapterOfParticleType;

  private final EntityInsertAdapter<Location> __insertAdapterOfLocation;

  // Delete adapters match rows by primary key only; all other fields of the entity passed in are
  // ignored.
  private final EntityDeleteOrUpdateAdapter<Symptoms> __deleteAdapterOfSymptoms;

  private final EntityDeleteOrUpdateAdapter<ParticleType> __deleteAdapterOfParticleType;

  private final EntityDeleteOrUpdateAdapter<Location> __deleteAdapterOfLocation;

  // Only wires the adapters; no SQL runs until a DAO method is called, and the tables named in the
  // SQL must exist in this database's schema.
  public SymptomsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSymptoms = new EntityInsertAdapter<Symptoms>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved Symptoms with id 0 gets a key
        // chosen by SQLite when id is an integer primary key, while an id of 7 is written as 7. OR
        // ABORT makes a constraint clash, such as a repeated id, fail this statement with an
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `Symptoms` (`id`,`date`,`intensity`,`description`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Symptoms entity) {
        // Position 1 always gets the raw id, even 0; the SQL, not this method, maps 0 to NULL.
        statement.bindLong(1, entity.getId());
        // The date is stored as the long that Converters returns; a null result is written as SQL
        // NULL rather than a placeholder number.
        final Long _tmp = Converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // Null checks come before bindText, which takes a non-null String, so a missing intensity
        // or description is written as NULL.
        if (entity.getIntensity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIntensity());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDescription());
        }
      }
    };
    this.__insertAdapterOfParticleType = new EntityInsertAdapter<ParticleType>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine placeholders in this column order; bind below fills positions 1 to 9 in the same
        // order. The particleTypeCode is bound as given with no nullif, so the caller supplies the
        // key.
        return "INSERT OR ABORT INTO `ParticleType` (`particleTypeCode`,`nameSrb`,`nameEng`,`nameCro`,`chartColor`,`forecastLimit1`,`forecastLimit2`,`forecastLimit3`,`forecastLimit4`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParticleType entity) {
        if (entity.getParticleTypeCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParticleTypeCode());
        }
        if (entity.getNameSrb() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNameSrb());
        }
        if (entity.getNameEng() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNameEng());
        }
        if (entity.getNameCro() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNameCro());
        }
        if (entity.getChartColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getChartColor());
        }
        // Forecast limits are nullable Integers; bindLong widens each, so a limit of 50 is bound
        // as 50L, and null stays NULL.
        if (entity.getForecastLimit1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getForecastLimit1());
        }
        if (entity.getForecastLimit2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getForecastLimit2());
        }
        if (entity.getForecastLimit3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getForecastLimit3());
        }
        if (entity.getForecastLimit4() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getForecastLimit4());
        }
      }
    };
    this.__insertAdapterOfLocation = new EntityInsertAdapter<Location>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Keyed by the caller's locationCode; a row that breaks a table constraint makes the
        // insert abort with an exception rather than overwrite the old row.
        return "INSERT OR ABORT INTO `Location` (`locationCode`,`locationNameEng`,`locationNameSrb`,`locationNameCro`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Location entity) {
        if (entity.getLocationCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocationCode());
        }
        if (entity.getLocationNameEng() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLocationNameEng());
        }
        if (entity.getLocationNameSrb() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLocationNameSrb());
        }
        if (entity.getLocationNameCro() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLocationNameCro());
        }
      }
    };
    this.__deleteAdapterOfSymptoms = new EntityDeleteOrUpdateAdapter<Symptoms>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so a Symptoms with a matching id deletes the row even if its date
        // or text differ; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `Symptoms` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Symptoms entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfParticleType = new EntityDeleteOrUpdateAdapter<ParticleType>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A null particleTypeCode binds NULL, and = NULL is never true in SQL, so such a delete
        // removes no row.
        return "DELETE FROM `ParticleType` WHERE `particleTypeCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParticleType entity) {
        if (entity.getParticleTypeCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParticleTypeCode());
        }
      }
    };
    this.__deleteAdapterOfLocation = new EntityDeleteOrUpdateAdapter<Location>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Same matching rule as the ParticleType delete: only locationCode is compared.
        return "DELETE FROM `Location` WHERE `locationCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Location entity) {
        if (entity.getLocationCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocationCode());
        }
      }
    };
  }

  @Override
  public void insert(final Symptoms symptoms) {
    // Arguments false, true ask for a writable connection inside a transaction, so a failed insert
    // rolls back and its exception reaches the caller. The block returns null only because
    // performBlocking expects a result.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfSymptoms.insert(_connection, symptoms);
      return null;
    });
  }

  @Override
  public void insert(final ParticleType particleType) {
    // Same write path as the Symptoms insert; a constraint failure throws out of this call.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfParticleType.insert(_connection, particleType);
      return null;
    });
  }

  @Override
  public void insert(final Location location) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfLocation.insert(_connection, location);
      return null;
    });
  }

  @Override
  public void delete(final Symptoms symptoms) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // handle runs the DELETE for this one entity; the number of rows removed is not passed back
      // to the caller.
      __deleteAdapterOfSymptoms.handle(_connection, symptoms);
      return null;
    });
  }

  @Override
  public void delete(final ParticleType particleType) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __deleteAdapterOfParticleType.handle(_connection, particleType);
      return null;
    });
  }

  @Override
  public void delete(final Location location) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __deleteAdapterOfLocation.handle(_connection, location);
      return null;
    });
  }

  @Override
  public List<Symptoms> getSymptoms(final Date startDate, final Date endDate) {
    // BETWEEN includes both ends: with stored timestamps 100, 200 and 300 and bounds 100 and 200,
    // the rows at 100 and 200 come back, in ascending date order. If either bound converts to
    // null, the comparison is NULL for every row and the list is empty.
    final String _sql = "SELECT * FROM Symptoms WHERE date between ? and ? order by date";
    // Arguments true, false ask for a read-only connection with no transaction; the whole list is
    // built before the call returns.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The finally block closes the statement even when binding or reading throws, so it does not
      // stay open on the connection.
      try {
        int _argIndex = 1;
        final Long _tmp = Converters.dateToTimestamp(startDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Argument positions follow the order of the question marks: start first, then end.
        _argIndex = 2;
        final Long _tmp_1 = Converters.dateToTimestamp(endDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // Column positions are looked up by name once, before the loop, because SELECT * returns
        // columns in table order; a missing column throws here rather than on a later row.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfIntensity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intensity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final List<Symptoms> _result = new ArrayList<Symptoms>();
        // step moves to the next row and returns false after the last one; no matching rows gives
        // an empty list, never null.
        while (_stmt.step()) {
          final Symptoms _item;
          _item = new Symptoms();
          // The stored integer id is narrowed to int for the model.
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final Long _tmp_2;
          // A NULL date column gives a null Long, and Converters decides which Date, if any, the
          // model then gets.
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDate);
          }
          _item.setDate(Converters.fromTimestamp(_tmp_2));
          final String _tmpIntensity;
          if (_stmt.isNull(_columnIndexOfIntensity)) {
            _tmpIntensity = null;
          } else {
            _tmpIntensity = _stmt.getText(_columnIndexOfIntensity);
          }
          _item.setIntensity(_tmpIntensity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Symptoms> getSymptoms(final Date date) {
    // Only rows whose stored value equals the converted argument exactly are returned; a null
    // argument matches no row, since = NULL is never true. There is no ORDER BY, so the row order
    // is not fixed.
    final String _sql = "SELECT * FROM Symptoms WHERE date = ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final Long _tmp = Converters.dateToTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfIntensity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intensity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final List<Symptoms> _result = new ArrayList<Symptoms>();
        // Row mapping is the same as in the range query; both must change together if the Symptoms
        // columns change.
        while (_stmt.step()) {
          final Symptoms _item;
          _item = new Symptoms();
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDate);
          }
          _item.setDate(Converters.fromTimestamp(_tmp_1));
          final String _tmpIntensity;
          if (_stmt.isNull(_columnIndexOfIntensity)) {
            _tmpIntensity = null;
          } else {
            _tmpIntensity = _stmt.getText(_columnIndexOfIntensity);
          }
          _item.setIntensity(_tmpIntensity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Symptoms> getAllSymptoms() {
    // No filter and no ORDER BY, so every row comes back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Symptoms";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfIntensity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intensity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final List<Symptoms> _result = new ArrayList<Symptoms>();
        while (_stmt.step()) {
          final Symptoms _item;
          _item = new Symptoms();
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          _item.setDate(Converters.fromTimestamp(_tmp));
          final String _tmpIntensity;
          if (_stmt.isNull(_columnIndexOfIntensity)) {
            _tmpIntensity = null;
          } else {
            _tmpIntensity = _stmt.getText(_columnIndexOfIntensity);
          }
          _item.setIntensity(_tmpIntensity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ParticleType> getParticleTypes() {
    // Reads every ParticleType; text columns map to String and forecast limits to Integer, with
    // NULL staying null.
    final String _sql = "SELECT * FROM ParticleType";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfParticleTypeCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "particleTypeCode");
        final int _columnIndexOfNameSrb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameSrb");
        final int _columnIndexOfNameEng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameEng");
        final int _columnIndexOfNameCro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameCro");
        final int _columnIndexOfChartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chartColor");
        final int _columnIndexOfForecastLimit1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forecastLimit1");
        final int _columnIndexOfForecastLimit2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forecastLimit2");
        final int _columnIndexOfForecastLimit3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forecastLimit3");
        final int _columnIndexOfForecastLimit4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forecastLimit4");
        final List<ParticleType> _result = new ArrayList<ParticleType>();
        while (_stmt.step()) {
          final ParticleType _item;
          _item = new ParticleType();
          final String _tmpParticleTypeCode;
          if (_stmt.isNull(_columnIndexOfParticleTypeCode)) {
            _tmpParticleTypeCode = null;
          } else {
            _tmpParticleTypeCode = _stmt.getText(_columnIndexOfParticleTypeCode);
          }
          _item.setParticleTypeCode(_tmpParticleTypeCode);
          final String _tmpNameSrb;
          if (_stmt.isNull(_columnIndexOfNameSrb)) {
            _tmpNameSrb = null;
          } else {
            _tmpNameSrb = _stmt.getText(_columnIndexOfNameSrb);
          }
          _item.setNameSrb(_tmpNameSrb);
          final String _tmpNameEng;
          if (_stmt.isNull(_columnIndexOfNameEng)) {
            _tmpNameEng = null;
          } else {
            _tmpNameEng = _stmt.getText(_columnIndexOfNameEng);
          }
          _item.setNameEng(_tmpNameEng);
          final String _tmpNameCro;
          if (_stmt.isNull(_columnIndexOfNameCro)) {
            _tmpNameCro = null;
          } else {
            _tmpNameCro = _stmt.getText(_columnIndexOfNameCro);
          }
          _item.setNameCro(_tmpNameCro);
          final String _tmpChartColor;
          if (_stmt.isNull(_columnIndexOfChartColor)) {
            _tmpChartColor = null;
          } else {
            _tmpChartColor = _stmt.getText(_columnIndexOfChartColor);
          }
          _item.setChartColor(_tmpChartColor);
          // The limit is read as a long and narrowed to int before boxing, so a NULL column gives
          // null rather than 0.
          final Integer _tmpForecastLimit1;
          if (_stmt.isNull(_columnIndexOfForecastLimit1)) {
            _tmpForecastLimit1 = null;
          } else {
            _tmpForecastLimit1 = (int) (_stmt.getLong(_columnIndexOfForecastLimit1));
          }
          _item.setForecastLimit1(_tmpForecastLimit1);
          final Integer _tmpForecastLimit2;
          if (_stmt.isNull(_columnIndexOfForecastLimit2)) {
            _tmpForecastLimit2 = null;
          } else {
            _tmpForecastLimit2 = (int) (_stmt.getLong(_columnIndexOfForecastLimit2));
          }
          _item.setForecastLimit2(_tmpForecastLimit2);
          final Integer _tmpForecastLimit3;
          if (_stmt.isNull(_columnIndexOfForecastLimit3)) {
            _tmpForecastLimit3 = null;
          } else {
            _tmpForecastLimit3 = (int) (_stmt.getLong(_columnIndexOfForecastLimit3));
          }
          _item.setForecastLimit3(_tmpForecastLimit3);
          final Integer _tmpForecastLimit4;
          if (_stmt.isNull(_columnIndexOfForecastLimit4)) {
            _tmpForecastLimit4 = null;
          } else {
            _tmpForecastLimit4 = (int) (_stmt.getLong(_columnIndexOfForecastLimit4));
          }
          _item.setForecastLimit4(_tmpForecastLimit4);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Location> getLocations() {
    // Reads every Location with its code and three names; NULL columns come back as null fields.
    final String _sql = "SELECT * FROM Location";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfLocationCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationCode");
        final int _columnIndexOfLocationNameEng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationNameEng");
        final int _columnIndexOfLocationNameSrb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationNameSrb");
        final int _columnIndexOfLocationNameCro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationNameCro");
        final List<Location> _result = new ArrayList<Location>();
        while (_stmt.step()) {
          final Location _item;
          _item = new Location();
          final String _tmpLocationCode;
          if (_stmt.isNull(_columnIndexOfLocationCode)) {
            _tmpLocationCode = null;
          } else {
            _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode);
          }
          _item.setLocationCode(_tmpLocationCode);
          final String _tmpLocationNameEng;
          if (_stmt.isNull(_columnIndexOfLocationNameEng)) {
            _tmpLocationNameEng = null;
          } else {
            _tmpLocationNameEng = _stmt.getText(_columnIndexOfLocationNameEng);
          }
          _item.setLocationNameEng(_tmpLocationNameEng);
          final String _tmpLocationNameSrb;
          if (_stmt.isNull(_columnIndexOfLocationNameSrb)) {
            _tmpLocationNameSrb = null;
          } else {
            _tmpLocationNameSrb = _stmt.getText(_columnIndexOfLocationNameSrb);
          }
          _item.setLocationNameSrb(_tmpLocationNameSrb);
          final String _tmpLocationNameCro;
          if (_stmt.isNull(_columnIndexOfLocationNameCro)) {
            _tmpLocationNameCro = null;
          } else {
            _tmpLocationNameCro = _stmt.getText(_columnIndexOfLocationNameCro);
          }
          _item.setLocationNameCro(_tmpLocationNameCro);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllSymptoms() {
    // With no WHERE clause this removes every Symptoms row; no adapter is used because no entity
    // is needed to bind.
    final String _sql = "DELETE FROM Symptoms";
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; it yields no rows, so the return value is ignored.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllParticles() {
    // Clears every ParticleType row in one write transaction, like deleteAllSymptoms.
    final String _sql = "DELETE FROM ParticleType";
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllLocations() {
    // Clears every Location row in one write transaction, like deleteAllSymptoms.
    final String _sql = "DELETE FROM Location";
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists converter classes that must be supplied when the database is built; it is empty because
  // this class calls Converters through static methods.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
