/*
 * Stores and reads Place records in the SQLite table placeTable through the RoomDatabase given to
 * the constructor. The constructor builds an insert adapter and a shared delete-all statement
 * once. deleteAll and insertAll run those inside a write transaction, while getAll and getPlace
 * run SELECT queries and rebuild Place objects column by column. Every method hands a Callable to
 * CoroutinesRoom.execute along with the caller's Continuation, so each is a suspending call whose
 * result comes back through that continuation. Writing and reading share the two converter fields,
 * and the nested Address is spread over thirteen columns of its own at the end of each row.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.Place;
import com.zalderia.staff.room.tables.PlaceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDaoImpl extends PlaceDao {
  // Database that every query, transaction and statement in this class runs against; each adapter
  // and the shared statement are built on it too, so they compile against the same connection
  // pool.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding logic. Within this class only insertAll
  // uses it, binding and running it once for each Place in the list it receives.
  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  // Reusable statement that empties the table. deleteAll acquires it and must release it after
  // use, or later acquires cannot reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the units list into a String for column 8 on write and back into a List of PlaceUnit on
  // read. One instance serves both directions, so both sides use the same text format.
  private final Place.Companion.PlaceUnitConverter __placeUnitConverter = new Place.Companion.PlaceUnitConverter();

  // Turns the pictures and webAddresses lists into one String column each and back. Because both
  // columns share this converter, they are stored in the same format.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Only builds the adapters and the shared statement that later calls reuse; no SQL runs against
  // the database here.
  public PlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row which would break a primary key or unique constraint, such
        // as one with an id already stored, replaces the old row instead of failing the insert.
        // The 31 placeholders follow the same order as the indexes used in bind: 1 to 18 for
        // Place's own fields and 19 to 31 for the Address fields.
        return "INSERT OR REPLACE INTO `placeTable` (`id`,`title`,`phone`,`currentBonus`,`pushRadius`,`partnerDescription`,`deliveryRootCategory`,`units`,`pictures`,`booking`,`rating`,`webAddresses`,`categoryName`,`categoryId`,`distance`,`gisFirmId`,`networkId`,`telegramChatId`,`country`,`region`,`area`,`city`,`district`,`street`,`house`,`houseIndex`,`flat`,`index`,`building`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 31 placeholders for one Place. bindLong takes a primitive long and bindString
      // needs a real value, so every nullable field is checked first and bound with bindNull when
      // absent. Unboxing a null Integer here would throw instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is unboxed and widened to long for bindLong; a null id has already gone
          // to bindNull, so SQLite treats the column as empty for this row.
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getCurrentBonus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrentBonus());
        }
        if (value.getPushRadius() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPushRadius());
        }
        if (value.getPartnerDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPartnerDescription());
        }
        if (value.getDeliveryRootCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeliveryRootCategory());
        }
        final String _tmp;
        // The converter's output, not the list itself, decides whether column 8 gets NULL: only a
        // null String from toJsonString binds NULL.
        _tmp = __placeUnitConverter.toJsonString(value.getUnits());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        // Column 9 gets whatever single String the list converter produces. If it returns null,
        // the column is set to NULL instead.
        _tmp_1 = __stringListConverter.fromStringList(value.getPictures());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // SQLite has no boolean type, so booking is stored as an integer: true becomes 1, false
        // becomes 0, and a null Boolean stays NULL instead of defaulting to false.
        final Integer _tmp_2;
        if (value.getBooking() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBooking() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getRating() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRating());
        }
        final String _tmp_3;
        // webAddresses goes through the same list converter as pictures and is bound to column 12
        // under the same null rule.
        _tmp_3 = __stringListConverter.fromStringList(value.getWebAddresses());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryId());
        }
        // getDistance returns a primitive double here, so there is no null branch and column 15
        // always receives a number.
        stmt.bindDouble(15, value.getDistance());
        if (value.getGisFirmId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGisFirmId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNetworkId());
        }
        if (value.getTelegramChatId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTelegramChatId());
        }
        // The getter is read once into a local so that all thirteen address columns come from the
        // same Address object.
        final Place.Address _tmpAddress = value.getAddress();
        // Each Address field is bound to its own column, 19 for country through 31 for latitude,
        // so the nested object has no column of its own.
        if (_tmpAddress != null) {
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getRegion() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAddress.getRegion());
          }
          if (_tmpAddress.getArea() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAddress.getArea());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAddress.getCity());
          }
          if (_tmpAddress.getDistrict() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAddress.getDistrict());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getHouse() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAddress.getHouse());
          }
          if (_tmpAddress.getHouseIndex() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAddress.getHouseIndex());
          }
          if (_tmpAddress.getFlat() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpAddress.getFlat());
          }
          if (_tmpAddress.getIndex() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAddress.getIndex());
          }
          if (_tmpAddress.getBuilding() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAddress.getBuilding());
          }
          if (_tmpAddress.getLongitude() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getLatitude() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAddress.getLatitude());
          }
        } else {
          // A missing Address writes NULL to all thirteen columns. Because the readers treat a row
          // with all thirteen NULL as having no address, an Address whose fields are all null
          // comes back as a null Address.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    // The delete and update adapters are built but never kept.
    new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so bind fills only that single placeholder. A null id
        // binds NULL, which matches no row under the = operator.
        return "DELETE FROM `placeTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement and undoes its changes on a constraint conflict.
        // There are 32 placeholders: 31 column values in insert order, then the id for the WHERE
        // clause.
        return "UPDATE OR ABORT `placeTable` SET `id` = ?,`title` = ?,`phone` = ?,`currentBonus` = ?,`pushRadius` = ?,`partnerDescription` = ?,`deliveryRootCategory` = ?,`units` = ?,`pictures` = ?,`booking` = ?,`rating` = ?,`webAddresses` = ?,`categoryName` = ?,`categoryId` = ?,`distance` = ?,`gisFirmId` = ?,`networkId` = ?,`telegramChatId` = ?,`country` = ?,`region` = ?,`area` = ?,`city` = ?,`district` = ?,`street` = ?,`house` = ?,`houseIndex` = ?,`flat` = ?,`index` = ?,`building` = ?,`longitude` = ?,`latitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // Positions 1 to 31 follow the same order and null rules as the insert binding, so a Place
        // writes the same column values whether it is inserted or updated.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getCurrentBonus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrentBonus());
        }
        if (value.getPushRadius() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPushRadius());
        }
        if (value.getPartnerDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPartnerDescription());
        }
        if (value.getDeliveryRootCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeliveryRootCategory());
        }
        final String _tmp;
        _tmp = __placeUnitConverter.toJsonString(value.getUnits());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringListConverter.fromStringList(value.getPictures());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getBooking() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBooking() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getRating() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRating());
        }
        final String _tmp_3;
        _tmp_3 = __stringListConverter.fromStringList(value.getWebAddresses());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryId());
        }
        stmt.bindDouble(15, value.getDistance());
        if (value.getGisFirmId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGisFirmId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNetworkId());
        }
        if (value.getTelegramChatId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTelegramChatId());
        }
        final Place.Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getRegion() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAddress.getRegion());
          }
          if (_tmpAddress.getArea() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAddress.getArea());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAddress.getCity());
          }
          if (_tmpAddress.getDistrict() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAddress.getDistrict());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getHouse() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAddress.getHouse());
          }
          if (_tmpAddress.getHouseIndex() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAddress.getHouseIndex());
          }
          if (_tmpAddress.getFlat() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpAddress.getFlat());
          }
          if (_tmpAddress.getIndex() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAddress.getIndex());
          }
          if (_tmpAddress.getBuilding() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAddress.getBuilding());
          }
          if (_tmpAddress.getLongitude() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getLatitude() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAddress.getLatitude());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Position 32 is the WHERE id. It takes the same id as position 1, so the matched row
        // keeps its key while every other column is rewritten.
        if (value.getId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getId());
        }
      }
    };
    // One compiled DELETE with no placeholders is enough, since it removes every row. The
    // SharedSQLiteStatement lets repeated deleteAll calls reuse it instead of preparing it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row of placeTable.
        final String _query = "DELETE from placeTable";
        return _query;
      }
    };
  }

  // Empties placeTable as a single write. The true argument marks the callable as transactional
  // for CoroutinesRoom. The caller suspends until the delete finishes and then receives Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only in the finally
        // block, so it goes back even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this call, endTransaction rolls the delete back. It is reached only when
          // executeUpdateDelete returned normally.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before the statement is released, so the transaction commits or
          // rolls back before the shared statement can be handed to another caller.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction and returns the row ids in list order. For example,
  // three places give three ids, and an empty list gives an empty id list.
  @Override
  public Object insertAll(final List<Place> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // If any Place fails to insert, the exception skips setTransactionSuccessful, so the
          // finally block rolls back the rows already written in this call as well.
          List<Long> _result = __insertionAdapterOfPlace.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every row of placeTable and maps each one to a Place. The false argument marks this as a
  // read that needs no transaction.
  @Override
  public Object getAll(final Continuation<? super List<Place>> $completion) {
    final String _sql = "SELECT * from placeTable";
    // The query is taken from RoomSQLiteQuery's pool with zero arguments before the callable is
    // built; the finally block inside the callable hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Place>>() {
      @Override
      public List<Place> call() throws Exception {
        // The false argument asks for no cursor copy, and null means no cancellation signal, so
        // the query cannot be cancelled through this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and reused for every
          // row. getColumnIndexOrThrow throws if a column is missing, so a renamed column fails
          // here instead of being read from the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCurrentBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBonus");
          final int _cursorIndexOfPushRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRadius");
          final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerDescription");
          final int _cursorIndexOfDeliveryRootCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRootCategory");
          final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfWebAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "webAddresses");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfGisFirmId = CursorUtil.getColumnIndexOrThrow(_cursor, "gisFirmId");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfTelegramChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramChatId");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
          final int _cursorIndexOfHouseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIndex");
          final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          // The list is sized from the row count up front. An empty table returns an empty list,
          // never null.
          final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Place _item;
            final Integer _tmpId;
            // getInt cannot signal NULL, so isNull is checked first to keep a missing id as null
            // instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCurrentBonus;
            _tmpCurrentBonus = _cursor.getString(_cursorIndexOfCurrentBonus);
            final Integer _tmpPushRadius;
            if (_cursor.isNull(_cursorIndexOfPushRadius)) {
              _tmpPushRadius = null;
            } else {
              // pushRadius follows the same rule as the id: an isNull check first, then getInt, so
              // a NULL column becomes a null Integer.
              _tmpPushRadius = _cursor.getInt(_cursorIndexOfPushRadius);
            }
            final String _tmpPartnerDescription;
            _tmpPartnerDescription = _cursor.getString(_cursorIndexOfPartnerDescription);
            final String _tmpDeliveryRootCategory;
            _tmpDeliveryRootCategory = _cursor.getString(_cursorIndexOfDeliveryRootCategory);
            final List<PlaceUnit> _tmpUnits;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUnits);
            // The stored text goes back through the same converter that wrote it. Whatever
            // fromJsonString returns for NULL or empty text becomes the units list as-is.
            _tmpUnits = __placeUnitConverter.fromJsonString(_tmp);
            final List<String> _tmpPictures;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPictures);
            // pictures is decoded by the list converter that encoded it on insert, so both sides
            // agree on the format.
            _tmpPictures = __stringListConverter.toStringList(_tmp_1);
            final Boolean _tmpBooking;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBooking)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBooking);
            }
            // Any nonzero value reads as true, not just 1: for example, 0 gives false, while 1 or
            // 2 give true. NULL stays a null Boolean, matching what the insert writes when booking
            // is null.
            _tmpBooking = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final List<String> _tmpWebAddresses;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfWebAddresses);
            _tmpWebAddresses = __stringListConverter.toStringList(_tmp_3);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final double _tmpDistance;
            // Distance is read with getDouble and no isNull check, matching the write side, where
            // it is always bound as a plain double.
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final String _tmpGisFirmId;
            _tmpGisFirmId = _cursor.getString(_cursorIndexOfGisFirmId);
            final Integer _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              // networkId was bound with bindLong, and here it is read back with getInt after an
              // isNull check, so NULL stays null.
              _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            }
            final String _tmpTelegramChatId;
            _tmpTelegramChatId = _cursor.getString(_cursorIndexOfTelegramChatId);
            final Place.Address _tmpAddress;
            // An Address is built when at least one of its thirteen columns is non-NULL. For
            // example, a row with only city set gives an Address holding that city and twelve
            // nulls, while a row with all thirteen NULL gives a null Address.
            if (!(_cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfArea) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfHouse) && _cursor.isNull(_cursorIndexOfHouseIndex) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfBuilding) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude))) {
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpRegion;
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              final String _tmpDistrict;
              _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
              final String _tmpStreet;
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              final String _tmpHouse;
              _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
              final String _tmpHouseIndex;
              _tmpHouseIndex = _cursor.getString(_cursorIndexOfHouseIndex);
              final String _tmpFlat;
              _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
              final String _tmpIndex;
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
              final String _tmpBuilding;
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
              final String _tmpLongitude;
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
              final String _tmpLatitude;
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
              // The constructor takes the thirteen values in the same order as columns 19 to 31 on
              // the insert side.
              _tmpAddress = new Place.Address(_tmpCountry,_tmpRegion,_tmpArea,_tmpCity,_tmpDistrict,_tmpStreet,_tmpHouse,_tmpHouseIndex,_tmpFlat,_tmpIndex,_tmpBuilding,_tmpLongitude,_tmpLatitude);
            } else {
              _tmpAddress = null;
            }
            // The Place constructor takes the address sixth, right after pushRadius, even though
            // its columns come last in the table. Changing either order means changing this call
            // to match.
            _item = new Place(_tmpId,_tmpTitle,_tmpPhone,_tmpCurrentBonus,_tmpPushRadius,_tmpAddress,_tmpPartnerDescription,_tmpDeliveryRootCategory,_tmpUnits,_tmpPictures,_tmpBooking,_tmpRating,_tmpWebAddresses,_tmpCategoryName,_tmpCategoryId,_tmpDistance,_tmpGisFirmId,_tmpNetworkId,_tmpTelegramChatId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in the finally block, on success
          // and on exceptions alike, so a failing row does not leak either of them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one Place by id. The id is bound before the callable runs, so the query already
  // carries its argument when CoroutinesRoom executes it on its read path.
  @Override
  public Object getPlace(final int id, final Continuation<? super Place> $completion) {
    // LIMIT 1 stops after the first match, so at most one row is ever read even if several rows
    // share the id.
    final String _sql = "SELECT * FROM placeTable WHERE id = ? LIMIT 1";
    // The 1 reserves one argument slot in the pooled query for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite placeholders start at 1, and the id is the only one in this query, so it goes to
    // index 1.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Place>() {
      @Override
      public Place call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups follow the same name-based rule as getAll, so a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCurrentBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBonus");
          final int _cursorIndexOfPushRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRadius");
          final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerDescription");
          final int _cursorIndexOfDeliveryRootCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRootCategory");
          final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfWebAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "webAddresses");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfGisFirmId = CursorUtil.getColumnIndexOrThrow(_cursor, "gisFirmId");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfTelegramChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramChatId");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
          final int _cursorIndexOfHouseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIndex");
          final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final Place _result;
          // moveToFirst returns false when no row has this id, and then the method returns null,
          // not an empty Place.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCurrentBonus;
            _tmpCurrentBonus = _cursor.getString(_cursorIndexOfCurrentBonus);
            final Integer _tmpPushRadius;
            if (_cursor.isNull(_cursorIndexOfPushRadius)) {
              _tmpPushRadius = null;
            } else {
              _tmpPushRadius = _cursor.getInt(_cursorIndexOfPushRadius);
            }
            final String _tmpPartnerDescription;
            _tmpPartnerDescription = _cursor.getString(_cursorIndexOfPartnerDescription);
            final String _tmpDeliveryRootCategory;
            _tmpDeliveryRootCategory = _cursor.getString(_cursorIndexOfDeliveryRootCategory);
            final List<PlaceUnit> _tmpUnits;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUnits);
            _tmpUnits = __placeUnitConverter.fromJsonString(_tmp);
            final List<String> _tmpPictures;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPictures);
            _tmpPictures = __stringListConverter.toStringList(_tmp_1);
            final Boolean _tmpBooking;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBooking)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBooking);
            }
            // Booking is decoded with the same rule as in getAll: NULL gives null, 0 gives false,
            // and any other integer gives true.
            _tmpBooking = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final List<String> _tmpWebAddresses;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfWebAddresses);
            _tmpWebAddresses = __stringListConverter.toStringList(_tmp_3);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final String _tmpGisFirmId;
            _tmpGisFirmId = _cursor.getString(_cursorIndexOfGisFirmId);
            final Integer _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            }
            final String _tmpTelegramChatId;
            _tmpTelegramChatId = _cursor.getString(_cursorIndexOfTelegramChatId);
            final Place.Address _tmpAddress;
            // The Address rule matches getAll: only a row with all thirteen address columns NULL
            // gives a null Address.
            if (!(_cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfArea) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfHouse) && _cursor.isNull(_cursorIndexOfHouseIndex) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfBuilding) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude))) {
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpRegion;
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              final String _tmpDistrict;
              _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
              final String _tmpStreet;
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              final String _tmpHouse;
              _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
              final String _tmpHouseIndex;
              _tmpHouseIndex = _cursor.getString(_cursorIndexOfHouseIndex);
              final String _tmpFlat;
              _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
              final String _tmpIndex;
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
              final String _tmpBuilding;
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
              final String _tmpLongitude;
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
              final String _tmpLatitude;
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
              _tmpAddress = new Place.Address(_tmpCountry,_tmpRegion,_tmpArea,_tmpCity,_tmpDistrict,_tmpStreet,_tmpHouse,_tmpHouseIndex,_tmpFlat,_tmpIndex,_tmpBuilding,_tmpLongitude,_tmpLatitude);
            } else {
              _tmpAddress = null;
            }
            // The argument order matches getAll's constructor call, with the address placed sixth.
            _result = new Place(_tmpId,_tmpTitle,_tmpPhone,_tmpCurrentBonus,_tmpPushRadius,_tmpAddress,_tmpPartnerDescription,_tmpDeliveryRootCategory,_tmpUnits,_tmpPictures,_tmpBooking,_tmpRating,_tmpWebAddresses,_tmpCategoryName,_tmpCategoryId,_tmpDistance,_tmpGisFirmId,_tmpNetworkId,_tmpTelegramChatId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned whether or not a row was found, and
          // even if reading the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
