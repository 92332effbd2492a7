/*
 * Writes RestaurantModel rows into restaurantModelTable through Room and clears that table. The
 * constructor prepares an INSERT OR REPLACE adapter, a delete-by-internalItemId adapter and a
 * shared DELETE-all statement on the given database. insertAll and deleteAll each run their
 * statement through CoroutinesRoom.execute inside an explicit transaction that ends in a finally
 * block.
 */
package com.zalderia.staff.room.dao;

import androidx.room.CoroutinesRoom;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.RestaurantModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class RestaurantDaoImpl implements RestaurantDao {
  private final androidx.room.RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<RestaurantModel> __insertionAdapterOfRestaurantModel;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final StringListConverter __stringListConverter = new StringListConverter();

  public RestaurantDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantModel = new androidx.room.EntityInsertionAdapter<RestaurantModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts NULL when the bound internalItemId is 0 and the value itself
        // otherwise: binding 0 inserts NULL, binding 12 inserts 12.
        return "INSERT OR REPLACE INTO `restaurantModelTable` (`internalItemId`,`id`,`feedBackEmail`,`title`,`rating`,`likes`,`pictures`,`deliveryEnabled`,`cuisine`,`deliveryRules`,`managers`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, RestaurantModel value) {
        // internalItemId is bound as a plain long with no null check, which is why 0 rather than
        // null marks an id that is not set.
        stmt.bindLong(1, value.getInternalItemId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getFeedBackEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeedBackEmail());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getRating() == null) {
          stmt.bindNull(5);
        } else {
          // rating is bound as a floating-point value, so 4.5 is stored as 4.5.
          stmt.bindDouble(5, value.getRating());
        }
        if (value.getLikes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLikes());
        }
        // pictures are reduced to one string by the converter; a null result stores NULL in column
        // 7.
        final String _tmp = __stringListConverter.fromStringList(value.getPictures());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp_1 = value.getDeliveryEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getCuisine() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCuisine());
        }
        if (value.getDeliveryRules() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryRules());
        }
        if (value.getManagers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getManagers());
        }
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<RestaurantModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `restaurantModelTable` WHERE `internalItemId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, RestaurantModel value) {
        // Only internalItemId is bound, so the match ignores every other field of the model.
        stmt.bindLong(1, value.getInternalItemId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from restaurantModelTable";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RestaurantModel> list, final Continuation<? super Unit> continuation) {
    // All models share one transaction, so a failure partway through the list leaves none of them
    // inserted.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All models in the list go in through one call inside try, and endTransaction() in
          // finally runs even if one of them throws.
          __insertionAdapterOfRestaurantModel.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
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
          // Empties restaurantModelTable in one statement, reusing the shared statement rather
          // than compiling it per call.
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
}
