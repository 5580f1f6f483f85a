/*
 * Concrete Room database: it creates, drops, validates and opens the CRSUserInfo and Language
 * tables through a RoomOpenHelper delegate, wires the invalidation tracker to both tables, and
 * hands out lazily built DAO implementations. On a fresh file Room calls createAllTables and then
 * onValidateSchema; with the destructive fallback, dropAllTables followed by createAllTables
 * replaces an older schema. On every open, onOpen stores the database and starts invalidation
 * tracking before user callbacks run. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package crs.calculator.app.crs;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.crs.CrsUserInfoDao;
import app.crs.CrsUserInfoDaoImpl;
import app.crs.LanguageScoreDao;
import dao.LanguageScoreDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set once by getCrsUserInfoDao; volatile so the unlocked null check sees a fully built DAO.
  private volatile CrsUserInfoDao _crsUserInfoDao;

  private volatile LanguageScoreDao _languageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version and has to match the version in the
    // @Database annotation; the two strings after the delegate are the identity hash and legacy
    // hash that Room stores in and checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here have to agree exactly with the column map in
        // onValidateSchema, or a freshly created table fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CRSUserInfo` (`additionalJobOffer` TEXT, `additionalNomination` TEXT, `additionalPrCitizen` TEXT, `age` TEXT, `canWorkExp` INTEGER NOT NULL, `canWorkExpSpouse` INTEGER NOT NULL, `certiOfQuali` INTEGER NOT NULL, `certiOfQualiSpouse` INTEGER NOT NULL, `educationInsideCanada` TEXT, `educationOutsideCanada` TEXT, `forWorkExp` INTEGER NOT NULL, `forWorkExpSpouse` INTEGER NOT NULL, `id` TEXT NOT NULL, `marital_status` INTEGER, `primaryCLB` INTEGER NOT NULL, `primaryLang` TEXT, `primaryScore` TEXT, `primaryScoreMaried` TEXT, `primarySpouseCLB` INTEGER, `primarySpouseScore` TEXT, `secondaryCLB` INTEGER NOT NULL, `secondaryLang` TEXT, `secondaryScore` TEXT, `secondaryScoreMaried` TEXT, `secondarySpouseCLB` INTEGER NOT NULL, `secondarySpouseScore` TEXT, `spsEducationInsideCanada` TEXT, `spsEducationOutsideCanada` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`LanguageName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TYPE` TEXT, `UserID` TEXT, `listening` TEXT, `listeningCLB` INTEGER NOT NULL, `reading` TEXT, `readingCLB` INTEGER NOT NULL, `speaking` TEXT, `speakingCLB` INTEGER NOT NULL, `writing` TEXT, `writingCLB` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single master row at id 42 holds the schema identity hash; INSERT OR REPLACE keeps
        // it a single row when this runs again after a destructive recreate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcc6d4d60d304b8a94f70a44ee50f389')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration: both tables are dropped with their data, and each
        // registered callback is told before createAllTables rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `CRSUserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first creation of the file to each registered callback; the tables already
        // exist at this point.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before callbacks run, so
        // any query or observer a callback starts finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers once a migration has finished.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for CRSUserInfo; each Column takes name, SQL type, not-null flag,
        // primary-key position, default value and origin. For example id is TEXT, not null,
        // position 1 (the sole key column), while age is nullable TEXT at position 0 (not a key).
        final HashMap<String, TableInfo.Column> _columnsCRSUserInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsCRSUserInfo.put("additionalJobOffer", new TableInfo.Column("additionalJobOffer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("additionalNomination", new TableInfo.Column("additionalNomination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("additionalPrCitizen", new TableInfo.Column("additionalPrCitizen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("canWorkExp", new TableInfo.Column("canWorkExp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("canWorkExpSpouse", new TableInfo.Column("canWorkExpSpouse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("certiOfQuali", new TableInfo.Column("certiOfQuali", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("certiOfQualiSpouse", new TableInfo.Column("certiOfQualiSpouse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("educationInsideCanada", new TableInfo.Column("educationInsideCanada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("educationOutsideCanada", new TableInfo.Column("educationOutsideCanada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("forWorkExp", new TableInfo.Column("forWorkExp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("forWorkExpSpouse", new TableInfo.Column("forWorkExpSpouse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("marital_status", new TableInfo.Column("marital_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primaryCLB", new TableInfo.Column("primaryCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primaryLang", new TableInfo.Column("primaryLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primaryScore", new TableInfo.Column("primaryScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primaryScoreMaried", new TableInfo.Column("primaryScoreMaried", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primarySpouseCLB", new TableInfo.Column("primarySpouseCLB", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("primarySpouseScore", new TableInfo.Column("primarySpouseScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondaryCLB", new TableInfo.Column("secondaryCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondaryLang", new TableInfo.Column("secondaryLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondaryScore", new TableInfo.Column("secondaryScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondaryScoreMaried", new TableInfo.Column("secondaryScoreMaried", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondarySpouseCLB", new TableInfo.Column("secondarySpouseCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("secondarySpouseScore", new TableInfo.Column("secondarySpouseScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("spsEducationInsideCanada", new TableInfo.Column("spsEducationInsideCanada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCRSUserInfo.put("spsEducationOutsideCanada", new TableInfo.Column("spsEducationOutsideCanada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCRSUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCRSUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCRSUserInfo = new TableInfo("CRSUserInfo", _columnsCRSUserInfo, _foreignKeysCRSUserInfo, _indicesCRSUserInfo);
        // Reads the live table's schema; a difference in any column, foreign key or index makes
        // the result invalid, and Room then fails with an exception carrying the expected and
        // found descriptions.
        final TableInfo _existingCRSUserInfo = TableInfo.read(_db, "CRSUserInfo");
        if (!_infoCRSUserInfo.equals(_existingCRSUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CRSUserInfo(crs.calculator.app.crs.CRSUserInfo).\n"
                  + " Expected:\n" + _infoCRSUserInfo + "\n"
                  + " Found:\n" + _existingCRSUserInfo);
        }
        // Same check for Language; id is INTEGER, not null, key position 1, matching the
        // AUTOINCREMENT column in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(12);
        _columnsLanguage.put("LanguageName", new TableInfo.Column("LanguageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("UserID", new TableInfo.Column("UserID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("listening", new TableInfo.Column("listening", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("listeningCLB", new TableInfo.Column("listeningCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("reading", new TableInfo.Column("reading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("readingCLB", new TableInfo.Column("readingCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("speaking", new TableInfo.Column("speaking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("speakingCLB", new TableInfo.Column("speakingCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("writing", new TableInfo.Column("writing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("writingCLB", new TableInfo.Column("writingCLB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (!_infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "Language(crs.calculator.app.crs.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Reached only when both tables match their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dcc6d4d60d304b8a94f70a44ee50f389", "bab6239a2741ad2ef47750645052853e");
    // The file name comes from the builder's configuration, here CRS_USER.db, and the configured
    // factory supplies the SQLite helper implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches just the two entity tables for
    // changes that should rerun observed queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CRSUserInfo","Language");
  }

  @Override
  public void clearAllTables() {
    // The thread check is skipped when the builder allowed main-thread queries, as AppDatabase's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CRSUserInfo`");
      _db.execSQL("DELETE FROM `Language`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the deletes failed: a full WAL checkpoint writes logged pages into the main
      // file, then VACUUM shrinks the file, but only outside any enclosing transaction, since
      // SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, so version changes rely on manual migrations or the destructive
    // fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO, the type converter classes its implementation needs, so Room can check that
    // each was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CrsUserInfoDao.class, CrsUserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LanguageScoreDao.class, LanguageScoreDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CrsUserInfoDao getCrsUserInfoDao() {
    // Unlocked fast path; the second check under the lock ensures only one CrsUserInfoDaoImpl is
    // built even when threads race.
    if (_crsUserInfoDao != null) {
      return _crsUserInfoDao;
    } else {
      synchronized(this) {
        if(_crsUserInfoDao == null) {
          _crsUserInfoDao = new CrsUserInfoDaoImpl(this);
        }
        return _crsUserInfoDao;
      }
    }
  }

  @Override
  public LanguageScoreDao getLanguageDao() {
    // Same lazy pattern as getCrsUserInfoDao and the same instance lock, so the two getters never
    // build their DAOs at the same time.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageScoreDaoImpl(this);
        }
        return _languageDao;
      }
    }
  }
}
