/*
 * Maps LanguageScore objects to and from rows of the Language table through a RoomDatabase. Each
 * write method checks that it is not inside a suspending transaction, opens its own transaction,
 * marks it successful only after every statement has run, and ends it in finally, so an exception
 * rolls back the whole call. findById reads columns by name from SELECT *, so the table's column
 * order does not matter to it.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crs.LanguageScore;
import app.crs.LanguageScoreDao;

import java.util.Collections;
import java.util.List;

/**
 * Implements LanguageScoreDao with statement adapters created once in the constructor. The insert
 * and update statements list the eleven columns other than id in the same order, so bind positions
 * 1 to 11 mean the same column in both.
 */
public final class LanguageScoreDaoImpl implements LanguageScoreDao {
  /**
   * This order must match the positions bindColumns uses and the SET list of the update query.
   */
  private static final String COLUMNS = "`LanguageName`,`TYPE`,`UserID`,`listening`,`listeningCLB`,`reading`,`readingCLB`,`speaking`,`speakingCLB`,`writing`,`writingCLB`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanguageScore> __insertionAdapterOfLanguageScore;

  /**
   * Matches the row by id alone; every other field of the object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LanguageScore> __deletionAdapterOfLanguageScore;

  private final EntityDeletionOrUpdateAdapter<LanguageScore> __updateAdapterOfLanguageScore;

  /**
   * One statement reused by deleteAll through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguageScoreDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // id is left out, so SQLite gives each new row the next id.
    this.__insertionAdapterOfLanguageScore = new EntityInsertionAdapter<LanguageScore>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws, insert never marks its transaction
        // successful, and earlier rows of the same call roll back.
        return "INSERT OR ABORT INTO `Language` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LanguageScore entity) {
        bindColumns(stmt, entity);
      }
    };
    this.__deletionAdapterOfLanguageScore = new EntityDeletionOrUpdateAdapter<LanguageScore>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Language` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LanguageScore entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLanguageScore = new EntityDeletionOrUpdateAdapter<LanguageScore>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Language` SET `LanguageName` = ?,`TYPE` = ?,`UserID` = ?,`listening` = ?,`listeningCLB` = ?,`reading` = ?,`readingCLB` = ?,`speaking` = ?,`speakingCLB` = ?,`writing` = ?,`writingCLB` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LanguageScore entity) {
        bindColumns(stmt, entity);
        // The WHERE id placeholder is the twelfth, right after the eleven column values.
        stmt.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Language`";
      }
    };
  }

  private static void bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
    // Null fields are bound as SQL NULL, because bindString expects a non-null value.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindColumns(final SupportSQLiteStatement stmt, final LanguageScore entity) {
    bindString(stmt, 1, entity.getLanguageName());
    bindString(stmt, 2, entity.getTestType());
    bindString(stmt, 3, entity.getUserId());
    bindString(stmt, 4, entity.getListening());
    // The points are primitive ints, so they need no null check.
    stmt.bindLong(5, entity.getListeningPoints());
    bindString(stmt, 6, entity.getReading());
    stmt.bindLong(7, entity.getReadingPoints());
    bindString(stmt, 8, entity.getSpeaking());
    stmt.bindLong(9, entity.getSpeakingPoints());
    bindString(stmt, 10, entity.getWriting());
    stmt.bindLong(11, entity.getWritingPoints());
  }

  public static List<Class<?>> getRequiredConverters() {
    // The entity uses no type converters.
    return Collections.emptyList();
  }

  /**
   * Matches the key with LIKE, as CrsUserInfoDaoImpl matches id, and returns the first row or null.
   */
  @Override
  public LanguageScore findById(final String languageName) {
    // SQLite's LIKE ignores ASCII case by default, so "primary" finds "Primary", and any % or _ in
    // the key acts as a wildcard.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Language WHERE LanguageName LIKE ?", 1);
    // NULL LIKE anything matches no row, so a null key returns null.
    if (languageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, languageName);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as it is, not a copy, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; without ORDER BY, which one comes first among several matches
      // is not fixed.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final LanguageScore _result = new LanguageScore();
      _result.setLanguageName(getString(_cursor, "LanguageName"));
      // getColumnIndexOrThrow throws when the column is missing.
      _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      _result.setTestType(getString(_cursor, "TYPE"));
      _result.setUserId(getString(_cursor, "UserID"));
      _result.setListening(getString(_cursor, "listening"));
      // getInt reads a NULL CLB column as 0.
      _result.setListeningPoints(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "listeningCLB")));
      _result.setReading(getString(_cursor, "reading"));
      _result.setReadingPoints(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "readingCLB")));
      _result.setSpeaking(getString(_cursor, "speaking"));
      _result.setSpeakingPoints(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "speakingCLB")));
      _result.setWriting(getString(_cursor, "writing"));
      _result.setWritingPoints(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "writingCLB")));
      return _result;
    } finally {
      // The cursor is closed before the pooled query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  private static String getString(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // NULL is returned as null rather than read as text.
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Override
  public void insert(final LanguageScore... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      for (LanguageScore row : insert) {
        // The new row id is written back into the passed object, so a later update or delete of
        // that object finds its row.
        row.setId((int) __insertionAdapterOfLanguageScore.insertAndReturnId(row));
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LanguageScore... updates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id matches no row updates nothing and raises no error.
      __updateAdapterOfLanguageScore.handleMultiple(updates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LanguageScore delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLanguageScore.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used; an empty table is no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
