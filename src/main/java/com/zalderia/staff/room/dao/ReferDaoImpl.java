/*
 * Stores Refer rows in referTable through Room, each with an internalId, a level and a list of
 * ReferInfo kept as one text column via a converter. Writes run as explicit transactions through
 * CoroutinesRoom.execute: a bulk INSERT OR REPLACE that reports row IDs, and a shared DELETE-all
 * statement. getAll rebuilds Refer objects from a cursor, keeping null ids and levels as null.
 * clearAllAndInsert wraps the parent class's version in Room's withTransaction so its steps commit
 * or roll back together.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalderia.staff.models.ReferInfo;
import com.zalderia.staff.room.tables.Refer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class ReferDaoImpl extends ReferDao {
  private final androidx.room.RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<Refer> __insertionAdapterOfRefer;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the ReferInfo list into a string for column 3 and back into a list on read; one instance
   * serves the insert, update and query code.
   */
  private final Refer.Companion.ReferalInfoConverter __referalInfoConverter = new Refer.Companion.ReferalInfoConverter();

  public ReferDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRefer = new androidx.room.EntityInsertionAdapter<Refer>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled in column order: internalId, level, then the converted list.
        return "INSERT OR REPLACE INTO `referTable` (`internalId`,`level`,`referalInfoPerTimes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Refer value) {
        // internalId and level are boxed numbers, so null becomes SQL NULL instead of failing on
        // unboxing.
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLevel());
        }
        final String _tmp = __referalInfoConverter.toJsonString(value.getReferalInfoPerTimes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<Refer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `referTable` WHERE `internalId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Refer value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<Refer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash stop this statement with an error rather than
        // replacing rows.
        return "UPDATE OR ABORT `referTable` SET `internalId` = ?,`level` = ?,`referalInfoPerTimes` = ? WHERE `internalId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Refer value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLevel());
        }
        final String _tmp = __referalInfoConverter.toJsonString(value.getReferalInfoPerTimes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The id is bound a second time as the WHERE key, so a Refer with internalId 5 updates the
        // row whose internalId is 5 and writes 5 back into it.
        if (value.getInternalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getInternalId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from referTable";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<Refer> list, final Continuation<? super List<Long>> continuation) {
    // Resolves to the row IDs reported by insertAndReturnIdsList, one per input element in list
    // order; an empty input list gives an empty result.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through one call inside try. _result is returned from inside try,
          // so endTransaction() in finally still runs first.
          List<Long> _result = __insertionAdapterOfRefer.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears referTable in one statement, reusing the shared statement prepared in the
          // constructor.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Refer>> continuation) {
    final String _sql = "SELECT * from referTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Refer>>() {
      @Override
      public List<Refer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfReferalInfoPerTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "referalInfoPerTimes");
          final List<Refer> _result = new ArrayList<Refer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Refer _item;
            final Long _tmpInternalId;
            // isNull is checked first because getLong and getInt could read a NULL as 0; this
            // keeps a missing id or level as null in the Refer.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final List<ReferInfo> _tmpReferalInfoPerTimes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReferalInfoPerTimes);
            // The stored text goes back through the same converter that produced it, giving the
            // ReferInfo list.
            _tmpReferalInfoPerTimes = __referalInfoConverter.fromJsonString(_tmp);
            _item = new Refer(_tmpInternalId,_tmpLevel,_tmpReferalInfoPerTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the inherited implementation inside a single database transaction.
  @Override
  public Object clearAllAndInsert(final List<Refer> list, final Continuation<? super Unit> continuation) {
    // withTransaction commits only if the block finishes normally; if the inherited method throws,
    // everything it changed is rolled back.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ReferDaoImpl.super.clearAllAndInsert(list,__cont);
      }
    }, continuation);
  }
}
