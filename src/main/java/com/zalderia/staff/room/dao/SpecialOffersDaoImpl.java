/*
 * Stores special-offer rows in the SQLite table specialOffersItemTable and reads them back as
 * DataBaseSpecialOffers objects through Room. Writes bind each entity field to a numbered
 * placeholder of an INSERT OR REPLACE statement, and reads map each cursor column back into the
 * matching constructor argument. One converter instance turns the list of retail point ids into a
 * single text column on the way in and back into a list on the way out. getAllFlow returns a Flow
 * that Room re-queries whenever specialOffersItemTable is invalidated, so insertAll and deleteAll,
 * each run in a write transaction, cause a fresh list to be emitted to collectors.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.converters.LongListConverter;
import com.zalderia.staff.room.tables.DataBaseSpecialOffers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialOffersDaoImpl implements SpecialOffersDao {
  // Database shared by the adapter, the delete statement and every query; all transactions begin
  // and end on it.
  private final RoomDatabase database;

  // Compiled once and reused for each entity; because the SQL is INSERT OR REPLACE, a row that
  // conflicts on a unique or primary key is replaced instead of failing the insert.
  private final EntityInsertionAdapter<DataBaseSpecialOffers> insertionAdapter;

  // The same instance serves bind and the read loop, so fromLongList and toLongList must stay
  // inverse for the id list to round-trip unchanged.
  private final LongListConverter retailPointIdsConverter = new LongListConverter();

  // Shared statement handed out by acquire and returned by release around each deleteAll call.
  private final SharedSQLiteStatement deleteAllStatement;

  public SpecialOffersDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DataBaseSpecialOffers>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indices used in bind: id is 1 and
        // availableToActivate is 16, so adding a column means changing the list, the placeholder
        // count and every index after it together.
        return "INSERT OR REPLACE INTO `specialOffersItemTable` (`id`,`title`,`description`,`additionalConditions`,`type`,`listOfRetailPointIds`,`endDate`,`beginDate`,`logo`,`viewPriority`,`countOfUsages`,`maxCountOfUsagesForPeriod`,`daysAvailableToActiveAfter`,`daysAvailableToActiveBefore`,`active`,`availableToActivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DataBaseSpecialOffers entity) {
        // Each nullable wrapper field is bound as SQL NULL when absent; without this check,
        // unboxing a null Long for bindLong would throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getAdditionalConditions() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAdditionalConditions());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        // The whole list becomes one string column; if the converter returns null, the column is
        // stored as NULL.
        final String _tmp = retailPointIdsConverter.fromLongList(entity.getListOfRetailPointIds());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEndDate());
        }
        if (entity.getBeginDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBeginDate());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLogo());
        }
        // The Integer fields from here to index 14 are widened to long by bindLong, since SQLite
        // stores all integers as 64-bit.
        if (entity.getViewPriority() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getViewPriority());
        }
        if (entity.getCountOfUsages() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCountOfUsages());
        }
        if (entity.getMaxCountOfUsagesForPeriod() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMaxCountOfUsagesForPeriod());
        }
        if (entity.getDaysAvailableToActiveAfter() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDaysAvailableToActiveAfter());
        }
        if (entity.getDaysAvailableToActiveBefore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDaysAvailableToActiveBefore());
        }
        // Booleans are stored as 1/0, null stays null
        final Integer _tmp_1;
        _tmp_1 = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = entity.getAvailableToActivate() == null ? null : (entity.getAvailableToActivate() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
      }
    };
    // No WHERE clause, so each execution removes every row in the table.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM specialOffersItemTable";
        return query;
      }
    };
  }

  @Override
  public Flow<List<DataBaseSpecialOffers>> getAllFlow() {
    final String _sql = "SELECT * FROM specialOffersItemTable";
    // The query has no placeholders, hence zero bind arguments; the pooled query object is kept
    // for the whole life of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations re-run the callable; false means each
    // read runs outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"specialOffersItemTable"}, new Callable<List<DataBaseSpecialOffers>>() {
      @Override
      public List<DataBaseSpecialOffers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before the loop;
          // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails the
          // read instead of mapping the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAdditionalConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalConditions");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfListOfRetailPointIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfRetailPointIds");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfViewPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPriority");
          final int _cursorIndexOfCountOfUsages = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfUsages");
          final int _cursorIndexOfMaxCountOfUsagesForPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCountOfUsagesForPeriod");
          final int _cursorIndexOfDaysAvailableToActiveAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "daysAvailableToActiveAfter");
          final int _cursorIndexOfDaysAvailableToActiveBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "daysAvailableToActiveBefore");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAvailableToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "availableToActivate");
          // Capacity comes from the row count; an empty table yields an empty list, never null.
          final List<DataBaseSpecialOffers> _result = new ArrayList<DataBaseSpecialOffers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataBaseSpecialOffers _item;
            final Long _tmpId;
            // getLong returns a primitive, so NULL must be tested first to keep the id null
            // instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpTitle;
            // String columns need no isNull test because getString returns null for a NULL column.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpAdditionalConditions;
            _tmpAdditionalConditions = _cursor.getString(_cursorIndexOfAdditionalConditions);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfListOfRetailPointIds);
            final List<Long> _tmpListOfRetailPointIds;
            // Reverses the fromLongList conversion used in bind; a NULL column passes null into
            // the converter.
            _tmpListOfRetailPointIds = retailPointIdsConverter.toLongList(_tmp);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final String _tmpBeginDate;
            _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final Long _tmpViewPriority;
            if (_cursor.isNull(_cursorIndexOfViewPriority)) {
              _tmpViewPriority = null;
            } else {
              _tmpViewPriority = _cursor.getLong(_cursorIndexOfViewPriority);
            }
            // These counts are bound with bindLong but read with getInt, so the Integer fields
            // depend on stored values fitting in the int range.
            final Integer _tmpCountOfUsages;
            if (_cursor.isNull(_cursorIndexOfCountOfUsages)) {
              _tmpCountOfUsages = null;
            } else {
              _tmpCountOfUsages = _cursor.getInt(_cursorIndexOfCountOfUsages);
            }
            final Integer _tmpMaxCountOfUsagesForPeriod;
            if (_cursor.isNull(_cursorIndexOfMaxCountOfUsagesForPeriod)) {
              _tmpMaxCountOfUsagesForPeriod = null;
            } else {
              _tmpMaxCountOfUsagesForPeriod = _cursor.getInt(_cursorIndexOfMaxCountOfUsagesForPeriod);
            }
            final Integer _tmpDaysAvailableToActiveAfter;
            if (_cursor.isNull(_cursorIndexOfDaysAvailableToActiveAfter)) {
              _tmpDaysAvailableToActiveAfter = null;
            } else {
              _tmpDaysAvailableToActiveAfter = _cursor.getInt(_cursorIndexOfDaysAvailableToActiveAfter);
            }
            final Integer _tmpDaysAvailableToActiveBefore;
            if (_cursor.isNull(_cursorIndexOfDaysAvailableToActiveBefore)) {
              _tmpDaysAvailableToActiveBefore = null;
            } else {
              _tmpDaysAvailableToActiveBefore = _cursor.getInt(_cursorIndexOfDaysAvailableToActiveBefore);
            }
            final Boolean _tmpActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            }
            // A stored 1 gives true, 0 gives false, any other non-zero value such as 2 also gives
            // true, and NULL stays null.
            _tmpActive = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpAvailableToActivate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAvailableToActivate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAvailableToActivate);
            }
            _tmpAvailableToActivate = _tmp_2 == null ? null : _tmp_2 != 0;
            // Arguments follow the entity constructor's parameter order, which differs from the
            // column index order only by name; swapping two same-typed values here would compile
            // yet store data in the wrong field.
            _item = new DataBaseSpecialOffers(_tmpId,_tmpTitle,_tmpDescription,_tmpAdditionalConditions,_tmpType,_tmpListOfRetailPointIds,_tmpEndDate,_tmpBeginDate,_tmpLogo,_tmpViewPriority,_tmpCountOfUsages,_tmpMaxCountOfUsagesForPeriod,_tmpDaysAvailableToActiveAfter,_tmpDaysAvailableToActiveBefore,_tmpActive,_tmpAvailableToActivate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping throws; the query itself stays
          // alive because the flow re-runs it.
          _cursor.close();
        }
      }

      // The query is reused for every emission of the flow, so it is released only once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<DataBaseSpecialOffers> offers,
      Continuation<? super Unit> continuation) {
    // true marks this as a write in a transaction; the caller suspends while Room runs the
    // callable on its own executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All offers are written in one transaction: if any insert throws, none of the list is
        // kept, and collectors see a single invalidation instead of one per row.
        database.beginTransaction();
        try {
          insertionAdapter.insert(offers);
          // Marking success before endTransaction commits; an exception skips this line, so
          // endTransaction rolls back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement returns to Room even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The affected-row count this returns is discarded; deleting from an empty table is not
          // an error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
