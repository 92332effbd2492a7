/*
 * Stores and reads gift card background rows, each an id and a url, in giftCardBackgroundsTable on
 * the given RoomDatabase. insertAll and deleteAll each run as one transaction through
 * CoroutinesRoom.execute. getAllFlow returns a Flow that reads every row again after each change
 * to that table.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.GiftCardBackgroundEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for giftCardBackgroundsTable.
 */
public final class GiftCardBackgroundDaoImpl implements GiftCardBackgroundDao {
  private final RoomDatabase database;

  /**
   * Its INSERT OR REPLACE text means an entity whose non-zero id is already stored replaces that
   * row.
   */
  private final EntityInsertionAdapter<GiftCardBackgroundEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public GiftCardBackgroundDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GiftCardBackgroundEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `giftCardBackgroundsTable` (`id`,`url`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GiftCardBackgroundEntity entity) {
        // The id is always bound as a number. Example: id 0 gives a fresh row, and id 7 overwrites
        // row 7 if that row exists.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM giftCardBackgroundsTable";
      }
    };
  }

  @Override
  public Object insertAll(final List<GiftCardBackgroundEntity> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // All items go in one transaction, so if any insert throws, no item of the list is kept.
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<GiftCardBackgroundEntity>> getAllFlow() {
    // Both columns are named, so the reader below takes id from position 0 and url from position
    // 1.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, url FROM giftCardBackgroundsTable", 0);
    // The table name list tells the flow which invalidations make it run call() again.
    return CoroutinesRoom.createFlow(database, false, new String[]{"giftCardBackgroundsTable"}, new Callable<List<GiftCardBackgroundEntity>>() {
      @Override
      public List<GiftCardBackgroundEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // When the query finds no rows, the result is an empty list, not null.
          final List<GiftCardBackgroundEntity> result = new ArrayList<GiftCardBackgroundEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(new GiftCardBackgroundEntity(cursor.getLong(0), cursor.getString(1)));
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

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside try and released after endTransaction, so the shared
        // statement is handed back whether the delete succeeds or throws.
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
}
