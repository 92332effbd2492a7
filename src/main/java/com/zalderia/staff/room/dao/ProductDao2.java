package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.p;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.t;
import kotlin.x.d;

/**
 * Room data access for productItemTable. Writes and reads cover the same eleven columns, so adding
 * or renaming a column means changing the INSERT text, the binder, and both read loops together.
 */
@SuppressWarnings("unchecked")
public final class ProductDao2 implements ProductDao {
  private final androidx.room.l_2 __db;

  private final androidx.room.e_2<ProductItem> __insertionAdapterOfProductItem;

  private final androidx.room.d<ProductItem> __deletionAdapterOfProductItem;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  private final StringListConverter __stringListConverter = new StringListConverter();

  public ProductDao2(androidx.room.l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductItem = new androidx.room.e_2<ProductItem>(__db) {
      @Override
      public String d() {
        // On a key conflict, INSERT OR REPLACE replaces the stored row instead of failing.
        // Inserting a product whose key already exists therefore overwrites the old row rather
        // than raising an error.
        return "INSERT OR REPLACE INTO `productItemTable` (`id`,`placeId`,`name`,`category`,`description`,`price`,`weight`,`vendorCode`,`images`,`number`,`productCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f.t.a.f_2 stmt, ProductItem value) {
        if (value.getId() == null) {
          stmt.b0(1);
        } else {
          stmt.E(1, value.getId());
        }
        if (value.getPlaceId() == null) {
          stmt.b0(2);
        } else {
          stmt.E(2, value.getPlaceId());
        }
        if (value.getName() == null) {
          stmt.b0(3);
        } else {
          stmt.E(3, value.getName());
        }
        if (value.getCategory() == null) {
          stmt.b0(4);
        } else {
          stmt.E(4, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.b0(5);
        } else {
          stmt.E(5, value.getDescription());
        }
        if (value.getPrice() == null) {
          stmt.b0(6);
        } else {
          stmt.E(6, value.getPrice());
        }
        if (value.getWeight() == null) {
          stmt.b0(7);
        } else {
          stmt.E(7, value.getWeight());
        }
        if (value.getVendorCode() == null) {
          stmt.b0(8);
        } else {
          stmt.E(8, value.getVendorCode());
        }
        // images is stored as the single string the converter produces. toStringList on the read
        // side has to accept whatever fromStringList writes here. A null result from the converter
        // takes the null branch like any other field.
        final String _tmp = __stringListConverter.fromStringList(value.getImages());
        if (_tmp == null) {
          stmt.b0(9);
        } else {
          stmt.E(9, _tmp);
        }
        if (value.getNumber() == null) {
          stmt.b0(10);
        } else {
          stmt.E(10, value.getNumber());
        }
        // productCount is a primitive int, so some value is always written at position 11.
        stmt.S0(11, value.getProductCount());
      }
    };
    this.__deletionAdapterOfProductItem = new androidx.room.d<ProductItem>(__db) {
      @Override
      public String d() {
        // Only id selects the row. The other fields of the product passed in play no part in the
        // delete.
        return "DELETE FROM `productItemTable` WHERE `id` = ?";
      }

      @Override
      public void g(f.t.a.f_2 stmt, ProductItem value) {
        if (value.getId() == null) {
          stmt.b0(1);
        } else {
          stmt.E(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        // There is no WHERE clause, so every product row is removed, whatever its placeId.
        final String _query = "DELETE from productItemTable";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProductItem productItem, final d<? super t> continuation) {
    return androidx.room.a.b(__db, true, new Callable<t>() {
      @Override
      public t call() throws Exception {
        // The insert and w() sit inside try, so h() in finally runs even when the insertion
        // throws.
        __db.c();
        try {
          __insertionAdapterOfProductItem.i(productItem);
          __db.w();
          return t.a;
        } finally {
          __db.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ProductItem product, final d<? super t> continuation) {
    return androidx.room.a.b(__db, true, new Callable<t>() {
      @Override
      public t call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfProductItem.h(product);
          __db.w();
          return t.a;
        } finally {
          __db.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final d<? super t> continuation) {
    return androidx.room.a.b(__db, true, new Callable<t>() {
      @Override
      public t call() throws Exception {
        // _stmt is obtained before c() and handed to f() in finally after h(), so it goes back on
        // both success and failure.
        final f.t.a.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
          _stmt.R();
          __db.w();
          return t.a;
        } finally {
          __db.h();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * SQL `=` never matches NULL, so rows whose placeId is NULL are never returned by this query.
   * The argument is bound when the method is called, before the Callable runs.
   */
  @Override
  public Object searchProducts(final String placeId, final d<? super List<ProductItem>> continuation) {
    final String _sql = "SELECT * from productItemTable WHERE placeId = ?";
    final p _statement = p.e(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.E(_argIndex, placeId);
    }
    return androidx.room.a.b(__db, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        final Cursor _cursor = androidx.room.w.c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.w.b.b(_cursor, "id");
          final int _cursorIndexOfPlaceId = androidx.room.w.b.b(_cursor, "placeId");
          final int _cursorIndexOfName = androidx.room.w.b.b(_cursor, "name");
          final int _cursorIndexOfCategory = androidx.room.w.b.b(_cursor, "category");
          final int _cursorIndexOfDescription = androidx.room.w.b.b(_cursor, "description");
          final int _cursorIndexOfPrice = androidx.room.w.b.b(_cursor, "price");
          final int _cursorIndexOfWeight = androidx.room.w.b.b(_cursor, "weight");
          final int _cursorIndexOfVendorCode = androidx.room.w.b.b(_cursor, "vendorCode");
          final int _cursorIndexOfImages = androidx.room.w.b.b(_cursor, "images");
          final int _cursorIndexOfNumber = androidx.room.w.b.b(_cursor, "number");
          final int _cursorIndexOfProductCount = androidx.room.w.b.b(_cursor, "productCount");
          // The list is sized from the row count, so it doesn't grow while filling. An empty
          // result gives an empty list, never null.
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
            // The arguments follow the table's column order. Most are String, so swapping two of
            // them, for example name and category, still compiles and silently mixes up the
            // fields.
            _item = new ProductItem(_tmpId,_tmpPlaceId,_tmpName,_tmpCategory,_tmpDescription,_tmpPrice,_tmpWeight,_tmpVendorCode,_tmpImages,_tmpNumber,_tmpProductCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even if a converter throws partway
          // through a row.
          _cursor.close();
          _statement.i();
        }
      }
    }, continuation);
  }

  /**
   * The row mapping below duplicates the one in searchProducts. A column change has to be made in
   * both.
   */
  @Override
  public Object getAll(final d<? super List<ProductItem>> continuation) {
    final String _sql = "SELECT * from productItemTable";
    final p _statement = p.e(_sql, 0);
    return androidx.room.a.b(__db, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        final Cursor _cursor = androidx.room.w.c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.w.b.b(_cursor, "id");
          final int _cursorIndexOfPlaceId = androidx.room.w.b.b(_cursor, "placeId");
          final int _cursorIndexOfName = androidx.room.w.b.b(_cursor, "name");
          final int _cursorIndexOfCategory = androidx.room.w.b.b(_cursor, "category");
          final int _cursorIndexOfDescription = androidx.room.w.b.b(_cursor, "description");
          final int _cursorIndexOfPrice = androidx.room.w.b.b(_cursor, "price");
          final int _cursorIndexOfWeight = androidx.room.w.b.b(_cursor, "weight");
          final int _cursorIndexOfVendorCode = androidx.room.w.b.b(_cursor, "vendorCode");
          final int _cursorIndexOfImages = androidx.room.w.b.b(_cursor, "images");
          final int _cursorIndexOfNumber = androidx.room.w.b.b(_cursor, "number");
          final int _cursorIndexOfProductCount = androidx.room.w.b.b(_cursor, "productCount");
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
          _statement.i();
        }
      }
    }, continuation);
  }
}
