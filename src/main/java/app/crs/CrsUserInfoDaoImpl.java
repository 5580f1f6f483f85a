/*
 * Maps CrsUserInfo objects to rows of the CRSUserInfo table through Room's RoomDatabase. The
 * constructor builds three statement adapters once, for insert, delete and update. Each adapter
 * pairs a SQL string with a bind method that copies entity getters into numbered placeholders, and
 * the write methods hand entities to these adapters inside a transaction. findById goes the other
 * way: it runs a query, locates each of the 28 columns by name and fills an empty CrsUserInfo
 * through its setters. Insert and update bind columns in the same alphabetical order; null strings
 * and the nullable Integer and Boolean are bound as NULL, and booleans as 1 or 0.
 */
package app.crs;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CrsUserInfoDaoImpl implements CrsUserInfoDao {
  /**
   * The database that every adapter and query runs against; the write methods also use it to open
   * and close their transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert call. Its SQL uses OR ABORT, so a constraint violation
   * throws and the calling transaction is never marked successful.
   */
  private final EntityInsertionAdapter<CrsUserInfo> __insertionAdapterOfCrsUserInfo;

  /**
   * Deletes by id only; the other 27 fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CrsUserInfo> __deletionAdapterOfCrsUserInfo;

  private final EntityDeletionOrUpdateAdapter<CrsUserInfo> __updateAdapterOfCrsUserInfo;

  public CrsUserInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrsUserInfo = new EntityInsertionAdapter<CrsUserInfo>(__db) {
      @Override
      public String createQuery() {
        // The 28 column names and the 28 placeholders line up one to one, and bind() fills indices
        // 1 to 28 in this same alphabetical order. Inserting, removing or renaming a column means
        // changing this list, both bind methods, the update SQL and findById together, or values
        // land in the wrong columns.
        return "INSERT OR ABORT INTO `CRSUserInfo`"
                + " (`additionalJobOffer`,`additionalNomination`,`additionalPrCitizen`,`age`,`canWorkExp`,`canWorkExpSpouse`,`certiOfQuali`,`certiOfQualiSpouse`,`educationInsideCanada`,`educationOutsideCanada`,`forWorkExp`,`forWorkExpSpouse`,`id`,`marital_status`,`primaryCLB`,`primaryLang`,`primaryScore`,`primaryScoreMaried`,`primarySpouseCLB`,`primarySpouseScore`,`secondaryCLB`,`secondaryLang`,`secondaryScore`,`secondaryScoreMaried`,`secondarySpouseCLB`,`secondarySpouseScore`,`spsEducationInsideCanada`,`spsEducationOutsideCanada`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CrsUserInfo entity) {
        // Every nullable reference gets this check, so a null is bound as SQL NULL instead of
        // being passed to bindString.
        if (entity.getAdditionalJobOffer() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getAdditionalJobOffer());
        }
        if (entity.getAdditionalNomination() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAdditionalNomination());
        }
        if (entity.getAdditionalPrCitizen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getAdditionalPrCitizen());
        }
        if (entity.getAge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAge());
        }
        // Primitive ints need no null check; unset counts are stored as 0.
        stmt.bindLong(5, entity.getCanWorkExp());
        stmt.bindLong(6, entity.getCanWorkExpSpouse());
        // Booleans are bound as the integers 1 or 0; findById turns any nonzero value back into
        // true.
        final int _tmp = entity.getCertiOfQuali() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = entity.getCertiOfQualiSpouse() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (entity.getEducationInsideCanada() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getEducationInsideCanada());
        }
        if (entity.getEducationOutsideCanada() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getEducationOutsideCanada());
        }
        stmt.bindLong(11, entity.getForWorkExp());
        stmt.bindLong(12, entity.getForWorkExpSpouse());
        if (entity.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getId());
        }
        // maritalStatus keeps three states: null binds NULL, true binds 1 and false binds 0. The
        // intermediate Integer avoids unboxing a null Boolean.
        final Integer _tmp_2;
        if (entity.getMaritalStatus() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getMaritalStatus() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        stmt.bindLong(15, entity.getPrimaryCLB());
        if (entity.getPrimaryLang() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getPrimaryLang());
        }
        if (entity.getPrimaryScore() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getPrimaryScore());
        }
        if (entity.getPrimaryScoreMaried() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getPrimaryScoreMaried());
        }
        // primarySpouseCLB is the only nullable numeric field. Null binds NULL; otherwise the
        // unboxed int is bound, so a stored 0 and an absent value stay distinct.
        if (entity.getPrimarySpouseCLB() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, entity.getPrimarySpouseCLB());
        }
        if (entity.getPrimarySpouseScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getPrimarySpouseScore());
        }
        stmt.bindLong(21, entity.getSecondaryCLB());
        if (entity.getSecondaryLang() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getSecondaryLang());
        }
        if (entity.getSecondaryScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getSecondaryScore());
        }
        if (entity.getSecondaryScoreMaried() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getSecondaryScoreMaried());
        }
        stmt.bindLong(25, entity.getSecondarySpouseCLB());
        if (entity.getSecondarySpouseScore() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getSecondarySpouseScore());
        }
        if (entity.getSpsEducationInsideCanada() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getSpsEducationInsideCanada());
        }
        if (entity.getSpsEducationOutsideCanada() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getSpsEducationOutsideCanada());
        }
      }
    };
    // WHERE id = ? compares exactly, unlike findById's LIKE. A null id binds NULL, and since id =
    // NULL is never true in SQL, nothing is deleted.
    this.__deletionAdapterOfCrsUserInfo = new EntityDeletionOrUpdateAdapter<CrsUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CRSUserInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CrsUserInfo entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    // Update rewrites the whole row, not just the changed fields, so a field left null or 0 in the
    // entity overwrites the stored value. Example: updating an entity with id "a" whose age is
    // null sets age to NULL in the row with id "a".
    this.__updateAdapterOfCrsUserInfo = new EntityDeletionOrUpdateAdapter<CrsUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 28 are the SET values in insert order, and placeholder 29 is the WHERE
        // id. id also appears in SET, where it is bound to the same value as the WHERE clause, so
        // this statement never moves a row to another id.
        return "UPDATE OR ABORT `CRSUserInfo` SET `additionalJobOffer` = ?,`additionalNomination` = ?,`additionalPrCitizen` = ?,`age` = ?,`canWorkExp` = ?,`canWorkExpSpouse` = ?,`certiOfQuali` = ?,`certiOfQualiSpouse` = ?,`educationInsideCanada` = ?,`educationOutsideCanada` = ?,`forWorkExp` = ?,`forWorkExpSpouse` = ?,`id` = ?,`marital_status` = ?,`primaryCLB` = ?,`primaryLang` = ?,`primaryScore` = ?,`primaryScoreMaried` = ?,`primarySpouseCLB` = ?,`primarySpouseScore` = ?,`secondaryCLB` = ?,`secondaryLang` = ?,`secondaryScore` = ?,`secondaryScoreMaried` = ?,`secondarySpouseCLB` = ?,`secondarySpouseScore` = ?,`spsEducationInsideCanada` = ?,`spsEducationOutsideCanada` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CrsUserInfo entity) {
        // Indices 1 to 28 repeat the insert adapter's binding exactly; a change to one bind method
        // needs the same change in the other.
        if (entity.getAdditionalJobOffer() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getAdditionalJobOffer());
        }
        if (entity.getAdditionalNomination() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAdditionalNomination());
        }
        if (entity.getAdditionalPrCitizen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getAdditionalPrCitizen());
        }
        if (entity.getAge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAge());
        }
        stmt.bindLong(5, entity.getCanWorkExp());
        stmt.bindLong(6, entity.getCanWorkExpSpouse());
        final int _tmp = entity.getCertiOfQuali() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = entity.getCertiOfQualiSpouse() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (entity.getEducationInsideCanada() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getEducationInsideCanada());
        }
        if (entity.getEducationOutsideCanada() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getEducationOutsideCanada());
        }
        stmt.bindLong(11, entity.getForWorkExp());
        stmt.bindLong(12, entity.getForWorkExpSpouse());
        if (entity.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getId());
        }
        final Integer _tmp_2;
        if (entity.getMaritalStatus() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getMaritalStatus() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        stmt.bindLong(15, entity.getPrimaryCLB());
        if (entity.getPrimaryLang() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getPrimaryLang());
        }
        if (entity.getPrimaryScore() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getPrimaryScore());
        }
        if (entity.getPrimaryScoreMaried() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getPrimaryScoreMaried());
        }
        if (entity.getPrimarySpouseCLB() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, entity.getPrimarySpouseCLB());
        }
        if (entity.getPrimarySpouseScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getPrimarySpouseScore());
        }
        stmt.bindLong(21, entity.getSecondaryCLB());
        if (entity.getSecondaryLang() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getSecondaryLang());
        }
        if (entity.getSecondaryScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getSecondaryScore());
        }
        if (entity.getSecondaryScoreMaried() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getSecondaryScoreMaried());
        }
        stmt.bindLong(25, entity.getSecondarySpouseCLB());
        if (entity.getSecondarySpouseScore() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getSecondarySpouseScore());
        }
        if (entity.getSpsEducationInsideCanada() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getSpsEducationInsideCanada());
        }
        if (entity.getSpsEducationOutsideCanada() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getSpsEducationOutsideCanada());
        }
        // Binds the id of the WHERE clause.
        if (entity.getId() == null) {
          // A null id here makes the WHERE clause match no row, so the update changes nothing.
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getId());
        }
      }
    };
  }

  /**
   * Returns an empty list, since every field is bound and read directly as a string, a long or an
   * int, with booleans converted inline to and from 1/0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public CrsUserInfo findById(final String id) {
    // LIKE rather than =, so '%' and '_' inside id act as wildcards, and SQLite's default LIKE
    // ignores ASCII case; for example, "abc" also matches a row with id "ABC". A null id binds
    // NULL, LIKE NULL is never true, and the method returns null.
    final String _sql = "SELECT * FROM CRSUserInfo WHERE id LIKE ?";
    // The pooled statement has one argument slot. release() in the finally block returns it to the
    // pool, so every path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor belongs to this method and is closed
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a result lacking, say, marital_status fails here rather
      // than returning partial data.
      final int _cursorIndexOfAdditionalJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalJobOffer");
      final int _cursorIndexOfAdditionalNomination = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalNomination");
      final int _cursorIndexOfAdditionalPrCitizen = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPrCitizen");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfCanWorkExp = CursorUtil.getColumnIndexOrThrow(_cursor, "canWorkExp");
      final int _cursorIndexOfCanWorkExpSpouse = CursorUtil.getColumnIndexOrThrow(_cursor, "canWorkExpSpouse");
      final int _cursorIndexOfCertiOfQuali = CursorUtil.getColumnIndexOrThrow(_cursor, "certiOfQuali");
      final int _cursorIndexOfCertiOfQualiSpouse = CursorUtil.getColumnIndexOrThrow(_cursor, "certiOfQualiSpouse");
      final int _cursorIndexOfEducationInsideCanada = CursorUtil.getColumnIndexOrThrow(_cursor, "educationInsideCanada");
      final int _cursorIndexOfEducationOutsideCanada = CursorUtil.getColumnIndexOrThrow(_cursor, "educationOutsideCanada");
      final int _cursorIndexOfForWorkExp = CursorUtil.getColumnIndexOrThrow(_cursor, "forWorkExp");
      final int _cursorIndexOfForWorkExpSpouse = CursorUtil.getColumnIndexOrThrow(_cursor, "forWorkExpSpouse");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
      final int _cursorIndexOfPrimaryCLB = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCLB");
      final int _cursorIndexOfPrimaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLang");
      final int _cursorIndexOfPrimaryScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryScore");
      final int _cursorIndexOfPrimaryScoreMaried = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryScoreMaried");
      final int _cursorIndexOfPrimarySpouseCLB = CursorUtil.getColumnIndexOrThrow(_cursor, "primarySpouseCLB");
      final int _cursorIndexOfPrimarySpouseScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primarySpouseScore");
      final int _cursorIndexOfSecondaryCLB = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryCLB");
      final int _cursorIndexOfSecondaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLang");
      final int _cursorIndexOfSecondaryScore = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryScore");
      final int _cursorIndexOfSecondaryScoreMaried = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryScoreMaried");
      final int _cursorIndexOfSecondarySpouseCLB = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySpouseCLB");
      final int _cursorIndexOfSecondarySpouseScore = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySpouseScore");
      final int _cursorIndexOfSpsEducationInsideCanada = CursorUtil.getColumnIndexOrThrow(_cursor, "spsEducationInsideCanada");
      final int _cursorIndexOfSpsEducationOutsideCanada = CursorUtil.getColumnIndexOrThrow(_cursor, "spsEducationOutsideCanada");
      final CrsUserInfo _result;
      // Only the first row is mapped, and further matching rows, which LIKE can produce, are
      // ignored. An empty result returns null rather than an empty object.
      if (_cursor.moveToFirst()) {
        _result = new CrsUserInfo();
        final String _tmpAdditionalJobOffer;
        // Each text column is checked with isNull, so SQL NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfAdditionalJobOffer)) {
          _tmpAdditionalJobOffer = null;
        } else {
          _tmpAdditionalJobOffer = _cursor.getString(_cursorIndexOfAdditionalJobOffer);
        }
        _result.setAdditionalJobOffer(_tmpAdditionalJobOffer);
        final String _tmpAdditionalNomination;
        if (_cursor.isNull(_cursorIndexOfAdditionalNomination)) {
          _tmpAdditionalNomination = null;
        } else {
          _tmpAdditionalNomination = _cursor.getString(_cursorIndexOfAdditionalNomination);
        }
        _result.setAdditionalNomination(_tmpAdditionalNomination);
        final String _tmpAdditionalPrCitizen;
        if (_cursor.isNull(_cursorIndexOfAdditionalPrCitizen)) {
          _tmpAdditionalPrCitizen = null;
        } else {
          _tmpAdditionalPrCitizen = _cursor.getString(_cursorIndexOfAdditionalPrCitizen);
        }
        _result.setAdditionalPrCitizen(_tmpAdditionalPrCitizen);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        _result.setAge(_tmpAge);
        // Int columns are read directly with getInt, with no isNull check, unlike the text
        // columns.
        _result.setCanWorkExp(_cursor.getInt(_cursorIndexOfCanWorkExp));
        _result.setCanWorkExpSpouse(_cursor.getInt(_cursorIndexOfCanWorkExpSpouse));
        final boolean _tmpCertiOfQuali;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertiOfQuali);
        // Any nonzero integer reads as true, so stored values 1 and 2 both give true and only 0
        // gives false.
        _tmpCertiOfQuali = _tmp != 0;
        _result.setCertiOfQuali(_tmpCertiOfQuali);
        final boolean _tmpCertiOfQualiSpouse;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCertiOfQualiSpouse);
        _tmpCertiOfQualiSpouse = _tmp_1 != 0;
        _result.setCertiOfQualiSpouse(_tmpCertiOfQualiSpouse);
        final String _tmpEducationInsideCanada;
        if (_cursor.isNull(_cursorIndexOfEducationInsideCanada)) {
          _tmpEducationInsideCanada = null;
        } else {
          _tmpEducationInsideCanada = _cursor.getString(_cursorIndexOfEducationInsideCanada);
        }
        _result.setEducationInsideCanada(_tmpEducationInsideCanada);
        final String _tmpEducationOutsideCanada;
        if (_cursor.isNull(_cursorIndexOfEducationOutsideCanada)) {
          _tmpEducationOutsideCanada = null;
        } else {
          _tmpEducationOutsideCanada = _cursor.getString(_cursorIndexOfEducationOutsideCanada);
        }
        _result.setEducationOutsideCanada(_tmpEducationOutsideCanada);
        _result.setForWorkExp(_cursor.getInt(_cursorIndexOfForWorkExp));
        _result.setForWorkExpSpouse(_cursor.getInt(_cursorIndexOfForWorkExpSpouse));
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Boolean _tmpMaritalStatus;
        final Integer _tmp_2;
        // Two steps keep three states: NULL becomes a null Boolean, 0 becomes false, and any other
        // integer becomes true, matching the 1/0/NULL the adapters write.
        if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMaritalStatus);
        }
        if (_tmp_2 == null) {
          _tmpMaritalStatus = null;
        } else {
          _tmpMaritalStatus = _tmp_2 != 0;
        }
        _result.setMaritalStatus(_tmpMaritalStatus);
        _result.setPrimaryCLB(_cursor.getInt(_cursorIndexOfPrimaryCLB));
        final String _tmpPrimaryLang;
        if (_cursor.isNull(_cursorIndexOfPrimaryLang)) {
          _tmpPrimaryLang = null;
        } else {
          _tmpPrimaryLang = _cursor.getString(_cursorIndexOfPrimaryLang);
        }
        _result.setPrimaryLang(_tmpPrimaryLang);
        final String _tmpPrimaryScore;
        if (_cursor.isNull(_cursorIndexOfPrimaryScore)) {
          _tmpPrimaryScore = null;
        } else {
          _tmpPrimaryScore = _cursor.getString(_cursorIndexOfPrimaryScore);
        }
        _result.setPrimaryScore(_tmpPrimaryScore);
        final String _tmpPrimaryScoreMaried;
        if (_cursor.isNull(_cursorIndexOfPrimaryScoreMaried)) {
          _tmpPrimaryScoreMaried = null;
        } else {
          _tmpPrimaryScoreMaried = _cursor.getString(_cursorIndexOfPrimaryScoreMaried);
        }
        _result.setPrimaryScoreMaried(_tmpPrimaryScoreMaried);
        final Integer _tmpPrimarySpouseCLB;
        // The isNull check preserves null for this Integer field, so a row written from an absent
        // value reads back as null, not 0.
        if (_cursor.isNull(_cursorIndexOfPrimarySpouseCLB)) {
          _tmpPrimarySpouseCLB = null;
        } else {
          _tmpPrimarySpouseCLB = _cursor.getInt(_cursorIndexOfPrimarySpouseCLB);
        }
        _result.setPrimarySpouseCLB(_tmpPrimarySpouseCLB);
        final String _tmpPrimarySpouseScore;
        if (_cursor.isNull(_cursorIndexOfPrimarySpouseScore)) {
          _tmpPrimarySpouseScore = null;
        } else {
          _tmpPrimarySpouseScore = _cursor.getString(_cursorIndexOfPrimarySpouseScore);
        }
        _result.setPrimarySpouseScore(_tmpPrimarySpouseScore);
        _result.setSecondaryCLB(_cursor.getInt(_cursorIndexOfSecondaryCLB));
        final String _tmpSecondaryLang;
        if (_cursor.isNull(_cursorIndexOfSecondaryLang)) {
          _tmpSecondaryLang = null;
        } else {
          _tmpSecondaryLang = _cursor.getString(_cursorIndexOfSecondaryLang);
        }
        _result.setSecondaryLang(_tmpSecondaryLang);
        final String _tmpSecondaryScore;
        if (_cursor.isNull(_cursorIndexOfSecondaryScore)) {
          _tmpSecondaryScore = null;
        } else {
          _tmpSecondaryScore = _cursor.getString(_cursorIndexOfSecondaryScore);
        }
        _result.setSecondaryScore(_tmpSecondaryScore);
        final String _tmpSecondaryScoreMaried;
        if (_cursor.isNull(_cursorIndexOfSecondaryScoreMaried)) {
          _tmpSecondaryScoreMaried = null;
        } else {
          _tmpSecondaryScoreMaried = _cursor.getString(_cursorIndexOfSecondaryScoreMaried);
        }
        _result.setSecondaryScoreMaried(_tmpSecondaryScoreMaried);
        _result.setSecondarySpouseCLB(_cursor.getInt(_cursorIndexOfSecondarySpouseCLB));
        final String _tmpSecondarySpouseScore;
        if (_cursor.isNull(_cursorIndexOfSecondarySpouseScore)) {
          _tmpSecondarySpouseScore = null;
        } else {
          _tmpSecondarySpouseScore = _cursor.getString(_cursorIndexOfSecondarySpouseScore);
        }
        _result.setSecondarySpouseScore(_tmpSecondarySpouseScore);
        final String _tmpSpsEducationInsideCanada;
        if (_cursor.isNull(_cursorIndexOfSpsEducationInsideCanada)) {
          _tmpSpsEducationInsideCanada = null;
        } else {
          _tmpSpsEducationInsideCanada = _cursor.getString(_cursorIndexOfSpsEducationInsideCanada);
        }
        _result.setSpsEducationInsideCanada(_tmpSpsEducationInsideCanada);
        final String _tmpSpsEducationOutsideCanada;
        if (_cursor.isNull(_cursorIndexOfSpsEducationOutsideCanada)) {
          _tmpSpsEducationOutsideCanada = null;
        } else {
          _tmpSpsEducationOutsideCanada = _cursor.getString(_cursorIndexOfSpsEducationOutsideCanada);
        }
        _result.setSpsEducationOutsideCanada(_tmpSpsEducationOutsideCanada);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The adapter call sits between beginTransaction() and setTransactionSuccessful(), so the latter
   * is reached only when every record is handled without an exception, while endTransaction() in
   * finally runs either way. insert and delete use the same sequence. Keep
   * setTransactionSuccessful() last in the try block, after all work that may throw.
   */
  @Override
  public void update(final CrsUserInfo... updates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and returns the number of rows changed,
      // which is discarded here. An entity whose id matches no row is skipped without error, and
      // an empty array updates nothing but still commits.
      __updateAdapterOfCrsUserInfo.handleMultiple(updates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CrsUserInfo... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so a failure undoes the whole call. For example, if
      // insert(a, b) fails on b, setTransactionSuccessful is skipped and endTransaction rolls back
      // a as well.
      __insertionAdapterOfCrsUserInfo.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CrsUserInfo delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes rows matching this one entity's id. The count of deleted rows is discarded, so
      // deleting an absent id returns normally.
      __deletionAdapterOfCrsUserInfo.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
