/*
 * Reads and writes ProductItem rows in productItemTable through Room, mapping eleven columns to
 * and from ProductItem fields. The constructor prepares three statements once on the given
 * RoomDatabase, and the suspend methods reuse them: an INSERT OR REPLACE adapter, a delete-by-id
 * adapter and a shared DELETE-all statement. Each write method runs its statement through
 * CoroutinesRoom.execute inside an explicit begin, set-successful and end transaction. The two
 * read methods bind a query, walk a cursor and rebuild ProductItem objects. The images list passes
 * through the same StringListConverter on both write and read.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ProductDaoImpl implements ProductDao {
  /**
   * Database handle shared by every adapter and method here; all statements and transactions go
   * through it.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; its bind callback fills the eleven
   * placeholders of the INSERT OR REPLACE statement from one ProductItem.
   */
  private final androidx.room.EntityInsertionAdapter<ProductItem> __insertionAdapterOfProductItem;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ProductItem> __deletionAdapterOfProductItem;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the images list into one column value on write and back into a list on read, so one
   * instance serves both directions for all rows.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Only the SQL of each statement is fixed here; values are bound later, once per call.
   */
  public ProductDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductItem = new androidx.room.EntityInsertionAdapter<ProductItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key clashes with an existing row replace that row instead
        // of failing, so inserting the same product twice leaves one row holding the newer values.
        return "INSERT OR REPLACE INTO `productItemTable` (`id`,`placeId`,`name`,`category`,`description`,`price`,`weight`,`vendorCode`,`images`,`number`,`productCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductItem value) {
        // Placeholder numbers follow the column order of the INSERT, 1 for id through 11 for
        // productCount, and each null field goes through bindNull so the column stores SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeight());
        }
        if (value.getVendorCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVendorCode());
        }
        // The images list is first reduced to a single string; if the converter yields null,
        // column 9 gets NULL.
        final String _tmp = __stringListConverter.fromStringList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNumber());
        }
        // productCount is a plain int, so it is bound with no null check; a count of 3 is stored
        // as the integer 3.
        stmt.bindLong(11, value.getProductCount());
      }
    };
    this.__deletionAdapterOfProductItem = new androidx.room.EntityDeletionOrUpdateAdapter<ProductItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the row removed is the one whose id equals the product's id,
        // whatever its other fields hold; a null id binds NULL, and id = NULL matches no row in
        // SQL.
        return "DELETE FROM `productItemTable` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no placeholders, so one compiled statement can be acquired and reused
        // by every deleteAll call.
        final String _query = "DELETE from productItemTable";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProductItem productItem, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the block runs as a write transaction; the method returns
    // Object because the result may arrive through the continuation instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert and setTransactionSuccessful() sit inside try, so endTransaction() in finally
        // runs even when the insertion throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductItem.insert(productItem);
          // Marking success before finally is what makes endTransaction commit; if insert throws,
          // this line is skipped and the insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ProductItem product, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the product's id and runs the delete; its count of affected rows is
          // dropped here, so deleting a product that is not stored completes without error.
          __deletionAdapterOfProductItem.handle(product);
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
        // _stmt is obtained before beginTransaction() and handed to release() in finally after
        // endTransaction(), so it goes back on both success and failure.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row of productItemTable; on an empty table it simply changes zero rows.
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
  public Object searchProducts(final String placeId, final Continuation<? super List<ProductItem>> continuation) {
    final String _sql = "SELECT * from productItemTable WHERE placeId = ?";
    // The 1 is the number of placeholders; the query object comes from Room's pool and goes back
    // through release in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null placeId binds NULL, and placeId = NULL is never true in SQL, so such a call returns
    // an empty list.
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    // false means the read runs without Room opening a transaction for it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once before the loop, so SELECT * is read correctly
          // whatever the column order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
          // Sizing the list to the row count avoids regrowth; with no matching rows the list stays
          // empty and is still returned.
          final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPlaceId;
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
            final List<String> _tmpImages;
            final String _tmp;
            // The stored images string goes back through the same converter used when binding, so
            // write and read stay symmetric.
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = __stringListConverter.toStringList(_tmp);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            // Constructor arguments follow the same field order as the insert binding.
            _item = new ProductItem(_tmpId,_tmpPlaceId,_tmpName,_tmpCategory,_tmpDescription,_tmpPrice,_tmpWeight,_tmpVendorCode,_tmpImages,_tmpNumber,_tmpProductCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even when a column
          // lookup or conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<ProductItem>> continuation) {
    // Same row mapping as searchProducts but with no filter and zero placeholders, so every row
    // comes back, in whatever order SQLite returns them.
    final String _sql = "SELECT * from productItemTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
          final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPlaceId;
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
            final List<String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = __stringListConverter.toStringList(_tmp);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            _item = new ProductItem(_tmpId,_tmpPlaceId,_tmpName,_tmpCategory,_tmpDescription,_tmpPrice,_tmpWeight,_tmpVendorCode,_tmpImages,_tmpNumber,_tmpProductCount);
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
}
