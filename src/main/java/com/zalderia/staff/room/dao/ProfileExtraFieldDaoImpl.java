/*
 * Stores and reads the key/value rows of extraFieldsTable through Room. The constructor prepares
 * three statements against the shared database: an insert-or-replace, a delete by internalId, and
 * a delete of every row. Each write is a suspend call run through CoroutinesRoom.execute inside
 * its own transaction, and insert simply hands a one-element list to insertAll. Reads come back as
 * a Flow that queries the table again whenever Room reports a change to extraFieldsTable.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.ProfileExtraFieldData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for extraFieldsTable, keyed by internalId.
 */
public final class ProfileExtraFieldDaoImpl implements ProfileExtraFieldDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProfileExtraFieldData> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ProfileExtraFieldData> deleteAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ProfileExtraFieldDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ProfileExtraFieldData>(database) {
      @Override
      public String createQuery() {
        // A row whose internalId already exists is overwritten rather than rejected. The
        // placeholders are filled by position in bind below, so the order must stay 1 internalId,
        // 2 key, 3 value.
        return "INSERT OR REPLACE INTO `extraFieldsTable` (`internalId`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileExtraFieldData entity) {
        // A null internalId gets a fresh id from SQLite.
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getInternalId());
        }
        // Only internalId gets a null branch; key and value are always bound as strings.
        statement.bindString(2, entity.getKey());
        statement.bindString(3, entity.getValue());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ProfileExtraFieldData>(database) {
      @Override
      public String createQuery() {
        // If the entity's internalId is null, bind passes NULL, and "internalId = NULL" matches no
        // row in SQL, so nothing is deleted.
        return "DELETE FROM `extraFieldsTable` WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileExtraFieldData entity) {
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getInternalId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The SharedSQLiteStatement compiles this once and hands the same statement out again on
        // later calls to deleteAll.
        return "DELETE FROM extraFieldsTable";
      }
    };
  }

  @Override
  public Object insertAll(final List<ProfileExtraFieldData> profileExtraField, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // With the transaction, the whole list is written all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(profileExtraField);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ProfileExtraFieldData item, Continuation<? super Unit> continuation) {
    // A single item takes the same path as a list, including the transaction.
    return insertAll(Collections.singletonList(item), continuation);
  }

  @Override
  public Object delete(final ProfileExtraFieldData item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          deleteAdapter.handle(item);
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
        // The statement is taken before the transaction and given back in finally after
        // endTransaction, so it returns to the shared statement even when the delete fails.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ProfileExtraFieldData>> getAllFlow() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `internalId`, `key`, `value` FROM extraFieldsTable", 0);
    // The false means the query runs without a transaction. The table list tells Room which
    // invalidations trigger call() again and emit a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[]{"extraFieldsTable"}, new Callable<List<ProfileExtraFieldData>>() {
      @Override
      public List<ProfileExtraFieldData> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // The cursor's row count sizes the list up front.
          final List<ProfileExtraFieldData> result = new ArrayList<ProfileExtraFieldData>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Indexes 0, 1 and 2 follow the SELECT column order. The isNull check keeps a missing
            // internalId as null, since getLong alone cannot express NULL.
            result.add(new ProfileExtraFieldData(cursor.isNull(0) ? null : cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      // The Flow re-runs call() on every change, so the statement is released only here.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
