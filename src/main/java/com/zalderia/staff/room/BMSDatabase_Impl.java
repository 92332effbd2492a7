/*
 * Implements BMSDatabase on Room: it hands out DAO objects, defines the sixteen tables of schema
 * version 16 and checks an opened file against that layout. Each DAO getter builds its
 * implementation on first call while holding a lock on this object, then caches it in a volatile
 * field, so every later call returns the same instance. createOpenHelper() wraps a delegate in a
 * RoomOpenHelper. That delegate creates, drops and validates the tables and forwards create, open
 * and destructive-migration events to the registered callbacks. createInvalidationTracker() lists
 * the same tables so writes to them reach observers, and clearAllTables() empties them all in one
 * transaction.
 */
package com.zalderia.staff.room;

import androidx.room.util.TableInfo;

import com.zalderia.staff.room.dao.BankCardDao;
import com.zalderia.staff.room.dao.BankCardDaoImpl;
import com.zalderia.staff.room.dao.CardDao;
import com.zalderia.staff.room.dao.CardDaoImpl;
import com.zalderia.staff.room.dao.GiftCardBackgroundDao;
import com.zalderia.staff.room.dao.GiftCardBackgroundDaoImpl;
import com.zalderia.staff.room.dao.GiftCardDao;
import com.zalderia.staff.room.dao.GiftCardHistoryDaoImpl;
import com.zalderia.staff.room.dao.KaroFilmNewsDao;
import com.zalderia.staff.room.dao.NewsAndFilmsDaoImpl;
import com.zalderia.staff.room.dao.OperationDao;
import com.zalderia.staff.room.dao.OperationDaoImpl;
import com.zalderia.staff.room.dao.PlaceDao;
import com.zalderia.staff.room.dao.PlaceDaoImpl;
import com.zalderia.staff.room.dao.ProductDao;
import com.zalderia.staff.room.dao.ProductDaoImpl;
import com.zalderia.staff.room.dao.ReferDao;
import com.zalderia.staff.room.dao.ReferDaoImpl;
import com.zalderia.staff.room.dao.RestaurantDao;
import com.zalderia.staff.room.dao.RestaurantDaoImpl;
import com.zalderia.staff.room.dao.SpecialOffersDao;
import com.zalderia.staff.room.dao.SpecialOffersDaoImpl;
import com.zalderia.staff.room.dao.UserDao;
import com.zalderia.staff.room.dao.UserDaoImpl;
import com.zalderia.staff.room.dao.ProfileExtraFieldDao;
import com.zalderia.staff.room.dao.ProfileExtraFieldDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This class holds one lazily created DAO per getter, the sixteen-table schema and the layout
 * check. The table set appears in five places: createInvalidationTracker(), clearAllTables(), the
 * CREATE block, the DROP block and the layout check. A table added or renamed in one place must be
 * changed in all of them.
 */
@SuppressWarnings("unchecked")
public final class BMSDatabase_Impl extends BMSDatabase {
  /**
   * Cache for bankCardDao(). It stays null until the first call, is then set once inside
   * synchronized(this) and is never cleared. Being volatile lets the getter's unlocked null check
   * see a fully constructed BankCardDaoImpl that another thread wrote.
   */
  private volatile BankCardDao bankCardDao;

  /**
   * Cache for cardDao(), filled with a CardDaoImpl on first call. It uses the same write-once,
   * volatile-read pattern as bankCardDao.
   */
  private volatile CardDao cardDao;

  /**
   * Cache for referDao(), the getter whose field carries its own name. It is filled with a
   * ReferDaoImpl once and never cleared.
   */
  private volatile ReferDao referDao;

  /**
   * Despite its name, this field holds the PlaceDao that placeDao() creates; specialOffersDao()
   * uses cashBackDao instead. Renaming it means changing every read and the one write in
   * placeDao().
   */
  private volatile PlaceDao specialOffersDao;

  /**
   * Holds the KaroFilmNewsDao (a NewsAndFilmsDaoImpl) cached by karoFilmNewsDao(). placeDao() does
   * not use this field.
   */
  private volatile KaroFilmNewsDao placeDao;

  /**
   * Holds the SpecialOffersDao that specialOffersDao() caches, a SpecialOffersDaoImpl.
   */
  private volatile SpecialOffersDao cashBackDao;

  /**
   * Holds the OperationDao that operationDao() caches, an OperationDaoImpl.
   */
  private volatile OperationDao newsItemDao;

  /**
   * Holds the UserDao that userDao() caches, a UserDaoImpl.
   */
  private volatile UserDao restaurantModelDao;

  /**
   * Holds the GiftCardDao that giftCardDao() caches; the instance is a GiftCardHistoryDaoImpl.
   * userDao() keeps its object in restaurantModelDao, not here.
   */
  private volatile GiftCardDao userDao;

  /**
   * Holds the GiftCardBackgroundDao that giftCardBackgroundDao() caches.
   */
  private volatile GiftCardBackgroundDao productItemDao;

  /**
   * Holds the ProductDao that productDao() caches. The operationDao() method uses newsItemDao, not
   * this field.
   */
  private volatile ProductDao operationDao;

  /**
   * Holds the RestaurantDao that restaurantDao() caches, a RestaurantDaoImpl.
   */
  private volatile RestaurantDao categoryOfProductsDao;

  /**
   * Holds the ProfileExtraFieldDao that profileExtraFieldDao() caches. The giftCardDao() method
   * uses the field named userDao instead.
   */
  private volatile ProfileExtraFieldDao giftCardDao;

  /**
   * Lazily creates one GiftCardBackgroundDaoImpl and caches it in productItemDao using
   * double-checked locking. An unlocked read serves every call after the first, and only a caller
   * that sees null takes the lock. Every getter here has this shape and locks on this, so two
   * threads asking for different DAOs for the first time still wait on each other briefly.
   */
  @Override
  public GiftCardBackgroundDao giftCardBackgroundDao() {
    // Fast path: once the field is set, no lock is taken. This unlocked read is sound only because
    // the field is volatile, which guarantees the constructor's writes are visible to the reader.
    if (productItemDao != null) {
      return productItemDao;
    } else {
      // The lock object is this database instance, which all thirteen DAO getters share.
      synchronized(this) {
        // This second check runs under the lock. If two threads both saw null above, the one that
        // enters second finds the instance the first stored and returns it instead of building
        // another.
        if(productItemDao == null) {
          // Construction happens at most once per database object, because this write only occurs
          // under the lock and after the null check.
          productItemDao = new GiftCardBackgroundDaoImpl(this);
        }
        return productItemDao;
      }
    }
  }

  /**
   * Returns the GiftCardDao, which is built as a GiftCardHistoryDaoImpl on first call and cached
   * in the field named userDao. The locking matches giftCardBackgroundDao().
   */
  @Override
  public GiftCardDao giftCardDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new GiftCardHistoryDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the KaroFilmNewsDao, a NewsAndFilmsDaoImpl cached in the field named placeDao. This
   * getter and placeDao() share nothing besides the lock, so editing one must leave the other's
   * field alone.
   */
  @Override
  public KaroFilmNewsDao karoFilmNewsDao() {
    if (placeDao != null) {
      return placeDao;
    } else {
      synchronized(this) {
        if(placeDao == null) {
          placeDao = new NewsAndFilmsDaoImpl(this);
        }
        return placeDao;
      }
    }
  }

  /**
   * Returns the OperationDao, an OperationDaoImpl cached in newsItemDao. The field called
   * operationDao belongs to productDao().
   */
  @Override
  public OperationDao operationDao() {
    if (newsItemDao != null) {
      return newsItemDao;
    } else {
      synchronized(this) {
        if(newsItemDao == null) {
          newsItemDao = new OperationDaoImpl(this);
        }
        return newsItemDao;
      }
    }
  }

  /**
   * Returns the PlaceDao, a PlaceDaoImpl stored in the field named specialOffersDao.
   * specialOffersDao() keeps its own instance in cashBackDao, so the two never share an object.
   */
  @Override
  public PlaceDao placeDao() {
    if (specialOffersDao != null) {
      return specialOffersDao;
    } else {
      synchronized(this) {
        if(specialOffersDao == null) {
          specialOffersDao = new PlaceDaoImpl(this);
        }
        return specialOffersDao;
      }
    }
  }

  /**
   * Returns the single ProductDaoImpl bound to this database.
   */
  @Override
  public ProductDao productDao() {
    // operationDao is this getter's cache field. The operationDao() method keeps its
    // OperationDaoImpl in newsItemDao, so the field and the method with that name are unrelated.
    if (operationDao != null) {
      return operationDao;
    } else {
      synchronized(this) {
        if(operationDao == null) {
          operationDao = new ProductDaoImpl(this);
        }
        return operationDao;
      }
    }
  }

  /**
   * Inside this body the bare name referDao always means the field, because Java keeps field and
   * method names apart. A recursive call would need referDao() with parentheses.
   */
  @Override
  public ReferDao referDao() {
    if (referDao != null) {
      return referDao;
    } else {
      synchronized(this) {
        if(referDao == null) {
          referDao = new ReferDaoImpl(this);
        }
        return referDao;
      }
    }
  }

  /**
   * Returns the RestaurantDao, a RestaurantDaoImpl kept in categoryOfProductsDao, with the same
   * double-checked locking as the other getters.
   */
  @Override
  public RestaurantDao restaurantDao() {
    if (categoryOfProductsDao != null) {
      return categoryOfProductsDao;
    } else {
      synchronized(this) {
        if(categoryOfProductsDao == null) {
          categoryOfProductsDao = new RestaurantDaoImpl(this);
        }
        return categoryOfProductsDao;
      }
    }
  }

  /**
   * Returns the SpecialOffersDao, a SpecialOffersDaoImpl kept in cashBackDao. The field named
   * specialOffersDao belongs to placeDao().
   */
  @Override
  public SpecialOffersDao specialOffersDao() {
    if (cashBackDao != null) {
      return cashBackDao;
    } else {
      synchronized(this) {
        if(cashBackDao == null) {
          cashBackDao = new SpecialOffersDaoImpl(this);
        }
        return cashBackDao;
      }
    }
  }

  /**
   * Returns the UserDao, a UserDaoImpl kept in restaurantModelDao. The field named userDao holds
   * the GiftCardDao instead.
   */
  @Override
  public UserDao userDao() {
    if (restaurantModelDao != null) {
      return restaurantModelDao;
    } else {
      synchronized(this) {
        if(restaurantModelDao == null) {
          restaurantModelDao = new UserDaoImpl(this);
        }
        return restaurantModelDao;
      }
    }
  }

  // Empties every table in one transaction, then checkpoints the WAL and vacuums once outside it
  @Override
  public void clearAllTables() {
    // This check runs before the database handle is requested. A call on the main thread is
    // rejected before any table is touched, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // getWritableDatabase() may open the file first. Opening can run the delegate defined in
    // createOpenHelper(), including its onOpen step, before any DELETE below executes.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every DELETE runs between beginTransaction() and setTransactionSuccessful(). If any DELETE
      // throws, setTransactionSuccessful() is skipped, but endTransaction() in the finally block
      // still runs.
      super.beginTransaction();
      // No table declares a foreign key: every foreign-key set in the layout check below is empty.
      // So the order of these DELETEs carries no dependency. The list must still name the same
      // sixteen tables as createInvalidationTracker() and the CREATE block.
      _db.execSQL("DELETE FROM `bankCardTable`");
      _db.execSQL("DELETE FROM `cardTable`");
      _db.execSQL("DELETE FROM `cashBackTable`");
      _db.execSQL("DELETE FROM `referTable`");
      _db.execSQL("DELETE FROM `placeTable`");
      _db.execSQL("DELETE FROM `newsItemTable`");
      _db.execSQL("DELETE FROM `specialOffersItemTable`");
      _db.execSQL("DELETE FROM `operationTable`");
      _db.execSQL("DELETE FROM `userTable`");
      _db.execSQL("DELETE FROM `productItemTable`");
      _db.execSQL("DELETE FROM `categoryOfProductsTable`");
      _db.execSQL("DELETE FROM `restaurantModelTable`");
      _db.execSQL("DELETE FROM `giftCardFromHistoryTable`");
      _db.execSQL("DELETE FROM `extraFieldsTable`");
      _db.execSQL("DELETE FROM `karoFilmsTable`");
      // The sixteen tables appear in one order here, in createInvalidationTracker(), in the CREATE
      // block, in the DROP block and in the layout check. Comparing the lists side by side
      // therefore shows a missing or extra entry at once.
      _db.execSQL("DELETE FROM `giftCardBackgroundsTable`");
      // Reached only after all sixteen DELETEs succeed. It marks the transaction so that
      // endTransaction() commits instead of rolling back.
      super.setTransactionSuccessful();
    } finally {
      // Without the success mark, this rolls back, so a failed DELETE leaves every table with its
      // rows. Ending through the database object rather than _db also lets Room refresh its
      // invalidation tracker once no transaction remains open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. That is why VACUUM sits after the try
      // body rather than in it, and why it is guarded by inTransaction().
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file and drops the pages the DELETEs freed. Example: if
        // clearAllTables() runs while an outer transaction is still open, endTransaction() closes
        // only the inner one. inTransaction() then stays true and VACUUM is skipped.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker Room uses to notice writes to these tables and notify their observers. The
   * tracker is bound to this database object here. It gets its connection later, when the
   * delegate's onOpen() calls internalInitInvalidationTracker().
   */
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no shadow tables and no views. The sixteen names below
    // must match those in clearAllTables() and in the CREATE block.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names are passed as varargs in the same order as the DELETEs. A table left out of
    // this list can still be read and written, but it cannot be observed through the tracker.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "bankCardTable","cardTable","cashBackTable","referTable","placeTable","newsItemTable","specialOffersItemTable","operationTable","userTable","productItemTable","categoryOfProductsTable","restaurantModelTable","giftCardFromHistoryTable","extraFieldsTable","karoFilmsTable","giftCardBackgroundsTable");
  }

  /**
   * RoomOpenHelper combines the delegate below with the version number and the two hash strings.
   * The configuration's helper factory then turns that into the SupportSQLiteOpenHelper used for
   * every connection.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Schema version 16; the two hashes identify the schema this code expects
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(16) {
      // Runs on a file that has no schema yet. IF NOT EXISTS keeps a second run from failing, but
      // it leaves any existing table unchanged, even one whose columns differ from these
      // statements.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // bindingId is INTEGER and the sole primary key, so SQLite treats it as the rowid. An
        // insert with a null bindingId is given a new value instead of being stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bankCardTable` (`bindingId` INTEGER, `cardMask` TEXT NOT NULL, `paymentSystem` TEXT NOT NULL, `cardHolder` TEXT NOT NULL, `bankName` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `bindingState` INTEGER NOT NULL, `limitPay` INTEGER NOT NULL, `paymentWay` TEXT NOT NULL, PRIMARY KEY(`bindingId`))");
        // cardTable keys on the nullable INTEGER id, which is likewise the rowid. balance, amount
        // and stars are REAL NOT NULL, so the layout check expects type REAL with notNull true for
        // each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cardTable` (`code` TEXT NOT NULL, `message` TEXT NOT NULL, `cardNum` TEXT NOT NULL, `phone` TEXT NOT NULL, `id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `balance` REAL NOT NULL, `amount` REAL NOT NULL, `stars` REAL NOT NULL, `starGoodsCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `middleName` TEXT, `birthDate` TEXT, `cardMask` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite never reuses an internalId, not even after clearAllTables() has deleted
        // every row. DELETE FROM leaves the sequence counter where it was.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cashBackTable` (`name` TEXT, `link` TEXT, `action` TEXT, `image` TEXT, `rating` TEXT, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // internalId uses the column-level PRIMARY KEY AUTOINCREMENT form, which SQLite accepts
        // only on a column declared INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `referTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `level` INTEGER, `referalInfoPerTimes` TEXT)");
        // The column named index is an SQL keyword, so its backticks are required; without them
        // this CREATE TABLE would fail to parse. distance is REAL NOT NULL, and the address parts
        // are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `placeTable` (`id` INTEGER, `title` TEXT, `phone` TEXT, `currentBonus` TEXT, `pushRadius` INTEGER, `partnerDescription` TEXT, `deliveryRootCategory` TEXT, `units` TEXT NOT NULL, `pictures` TEXT, `booking` INTEGER, `rating` TEXT, `webAddresses` TEXT NOT NULL, `categoryName` TEXT, `categoryId` TEXT, `distance` REAL NOT NULL, `gisFirmId` TEXT NOT NULL, `networkId` INTEGER, `telegramChatId` TEXT, `country` TEXT, `region` TEXT, `area` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `house` TEXT, `houseIndex` TEXT, `flat` TEXT, `index` TEXT, `building` TEXT, `longitude` TEXT, `latitude` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsItemTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `networkId` INTEGER, `points` TEXT, `images` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `specialOffersItemTable` (`id` INTEGER, `title` TEXT, `description` TEXT, `additionalConditions` TEXT, `type` TEXT, `listOfRetailPointIds` TEXT NOT NULL, `endDate` TEXT, `beginDate` TEXT, `logo` TEXT, `viewPriority` INTEGER, `countOfUsages` INTEGER, `maxCountOfUsagesForPeriod` INTEGER, `daysAvailableToActiveAfter` INTEGER, `daysAvailableToActiveBefore` INTEGER, `active` INTEGER, `availableToActivate` INTEGER, PRIMARY KEY(`id`))");
        // amountEarn, amountSpend, amount and extraAmount are TEXT, so SQLite compares and sorts
        // them as strings. For example, '10' sorts before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operationTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `place` TEXT, `dateOperation` TEXT, `amountEarn` TEXT, `amountSpend` TEXT, `type` TEXT, `state` TEXT, `amount` TEXT, `extraAmount` TEXT)");
        // Every column except internalId is NOT NULL. hasPlasticCard is stored as an INTEGER,
        // since SQLite has no separate boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT NOT NULL, `surName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `hasPlasticCard` INTEGER NOT NULL, `plasticCardNumber` TEXT NOT NULL, `rrn` TEXT NOT NULL)");
        // The key is TEXT, so it is not a rowid alias and is never assigned automatically. The NOT
        // NULL is what keeps a row from being stored with a null id, which SQLite otherwise allows
        // in a non-integer primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productItemTable` (`id` TEXT NOT NULL, `placeId` TEXT, `name` TEXT, `category` TEXT, `description` TEXT, `price` TEXT, `weight` TEXT, `vendorCode` TEXT, `images` TEXT, `number` TEXT, `productCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only internalItemId is unique. The TEXT id has no unique constraint or index, so two
        // rows with id 'a' are both kept, under different internalItemId values such as 1 and 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categoryOfProductsTable` (`internalItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `parentCategory` TEXT, `description` TEXT, `images` TEXT NOT NULL)");
        // Same key pattern as categoryOfProductsTable, with an internalItemId key and a separate
        // non-unique TEXT id. rating is nullable REAL and deliveryEnabled is INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurantModelTable` (`internalItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `feedBackEmail` TEXT, `title` TEXT, `rating` REAL, `likes` INTEGER, `pictures` TEXT, `deliveryEnabled` INTEGER NOT NULL, `cuisine` TEXT, `deliveryRules` TEXT, `managers` TEXT)");
        // Here id is an ordinary nullable INTEGER with no uniqueness. Rows are told apart only by
        // internalId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `giftCardFromHistoryTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `phone` TEXT, `date` TEXT, `imageUrl` TEXT, `balance` TEXT, `cardNum` TEXT)");
        // key and value are both NOT NULL, but nothing makes key unique, so inserting the same key
        // twice stores two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extraFieldsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // The table's only NOT NULL numeric column is ordering. The TEXT id is not unique, and
        // internalId is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `karoFilmsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `desktop` TEXT NOT NULL, `genres` TEXT NOT NULL, `ordering` INTEGER NOT NULL)");
        // Unlike the internalId keys elsewhere, this id carries NOT NULL. For that reason the
        // layout check expects notNull true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `giftCardBackgroundsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
        // Room's own bookkeeping table is not in any of the sixteen-table lists, so
        // clearAllTables() and dropAllTables() leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite one row each time instead of adding rows.
        // The hash written here is the same string passed first to RoomOpenHelper at the end of
        // the delegate, so the two must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2e58eeb467788833b11b6d19027218')");
      }

      // Used when the helper rebuilds the schema instead of migrating it. Once this returns, the
      // tables are gone with all their rows, and createAllTables() is what recreates them.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops all sixteen tables, then calls onDestructiveMigration on every element of mCallbacks. The null
        // check lets this run when mCallbacks is unset.
        _db.execSQL("DROP TABLE IF EXISTS `bankCardTable`");
        _db.execSQL("DROP TABLE IF EXISTS `cardTable`");
        _db.execSQL("DROP TABLE IF EXISTS `cashBackTable`");
        _db.execSQL("DROP TABLE IF EXISTS `referTable`");
        _db.execSQL("DROP TABLE IF EXISTS `placeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `newsItemTable`");
        _db.execSQL("DROP TABLE IF EXISTS `specialOffersItemTable`");
        _db.execSQL("DROP TABLE IF EXISTS `operationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `userTable`");
        _db.execSQL("DROP TABLE IF EXISTS `productItemTable`");
        _db.execSQL("DROP TABLE IF EXISTS `categoryOfProductsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurantModelTable`");
        _db.execSQL("DROP TABLE IF EXISTS `giftCardFromHistoryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `extraFieldsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `karoFilmsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `giftCardBackgroundsTable`");
        // The list size is read once before the loop. Callbacks are then visited by index in list
        // order.
        if (BMSDatabase_Impl.this.mCallbacks != null) {
          int _size = BMSDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables(). These callbacks therefore
      // fire once per file, not on every open.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Calls onCreate on every element of mCallbacks in list order. Does nothing when it is null.
        if (BMSDatabase_Impl.this.mCallbacks != null) {
          int _size = BMSDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or upgrade steps have finished.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set first, so internalInitInvalidationTracker(_db) and every callback's onOpen
        // see it already assigned.
        BMSDatabase_Impl.this.mDatabase = _db;
        // Prepares the tracker on this connection, so that writes to the tables named in
        // createInvalidationTracker() can be detected from here on.
        BMSDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BMSDatabase_Impl.this.mCallbacks != null) {
          int _size = BMSDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration statements execute and removes Room's FTS sync triggers, so they
      // cannot fire while tables are being altered.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table layout with the one found in the database
      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Layout check for bankCardTable. The same build, read and compare block repeats for each
        // of the sixteen tables in CREATE order. The map's initial capacity equals the column
        // count, 9 here; it only sizes the map, so a wrong number would not change the result.
        final HashMap<String, TableInfo.Column> _columnsBankCardTable = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are: name, declared type, notNull, position in the primary key (1 for
        // the single key column, 0 otherwise) and default value (none). bindingId is nullable and
        // key position 1, matching PRIMARY KEY(bindingId) on an INTEGER column without NOT NULL.
        _columnsBankCardTable.put("bindingId", new TableInfo.Column("bindingId", "INTEGER", false, 1, null, 1));
        _columnsBankCardTable.put("cardMask", new TableInfo.Column("cardMask", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("paymentSystem", new TableInfo.Column("paymentSystem", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("cardHolder", new TableInfo.Column("cardHolder", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("bankName", new TableInfo.Column("bankName", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("bindingState", new TableInfo.Column("bindingState", "INTEGER", true, 0, null, 1));
        _columnsBankCardTable.put("limitPay", new TableInfo.Column("limitPay", "INTEGER", true, 0, null, 1));
        _columnsBankCardTable.put("paymentWay", new TableInfo.Column("paymentWay", "TEXT", true, 0, null, 1));
        // Neither foreign keys nor indices are expected for any table. An index added to a CREATE
        // statement would have to appear in the matching set too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankCardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankCardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankCardTable = new TableInfo("bankCardTable", _columnsBankCardTable, _foreignKeysBankCardTable, _indicesBankCardTable);
        // Reads the layout actually stored in the file under this table name, to compare with the
        // expected one.
        final TableInfo _existingBankCardTable = TableInfo.read(_db, "bankCardTable");
        // The check stops at the first table that differs. Later tables go unchecked, and the
        // result names only this one.
        if (! _infoBankCardTable.equals(_existingBankCardTable)) {
          // The message gives the table name, the entity class in parentheses, then both layouts
          // in full, so the difference can be read from it. A false result makes opening the
          // database fail instead of continuing with a mismatched table.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "bankCardTable(com.zalderia.staff.room.tables.DatabaseBankCardData).\n"
                  + " Expected:\n" + _infoBankCardTable + "\n"
                  + " Found:\n" + _existingBankCardTable);
        }
        // cardTable expects 16 columns. Their order in the map does not matter, since columns are
        // matched by name.
        final HashMap<String, TableInfo.Column> _columnsCardTable = new HashMap<String, TableInfo.Column>(16);
        _columnsCardTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("cardNum", new TableInfo.Column("cardNum", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        // id is a nullable INTEGER at key position 1, the same shape as bindingId in
        // bankCardTable.
        _columnsCardTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCardTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        // balance must be REAL and NOT NULL in the file. A column with this name but INTEGER type,
        // or nullable, fails the comparison.
        _columnsCardTable.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsCardTable.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsCardTable.put("stars", new TableInfo.Column("stars", "REAL", true, 0, null, 1));
        _columnsCardTable.put("starGoodsCount", new TableInfo.Column("starGoodsCount", "INTEGER", true, 0, null, 1));
        _columnsCardTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsCardTable.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("cardMask", new TableInfo.Column("cardMask", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTable = new TableInfo("cardTable", _columnsCardTable, _foreignKeysCardTable, _indicesCardTable);
        final TableInfo _existingCardTable = TableInfo.read(_db, "cardTable");
        if (! _infoCardTable.equals(_existingCardTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "cardTable(com.zalderia.staff.room.tables.DatabaseCard).\n"
                  + " Expected:\n" + _infoCardTable + "\n"
                  + " Found:\n" + _existingCardTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCashBackTable = new HashMap<String, TableInfo.Column>(6);
        _columnsCashBackTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        // internalId comes last here because it comes last in cashBackTable's CREATE statement.
        // Only the names and flags are compared, not the order.
        _columnsCashBackTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCashBackTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCashBackTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCashBackTable = new TableInfo("cashBackTable", _columnsCashBackTable, _foreignKeysCashBackTable, _indicesCashBackTable);
        final TableInfo _existingCashBackTable = TableInfo.read(_db, "cashBackTable");
        if (! _infoCashBackTable.equals(_existingCashBackTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "cashBackTable(com.zalderia.staff.room.tables.CashBackItem).\n"
                  + " Expected:\n" + _infoCashBackTable + "\n"
                  + " Found:\n" + _existingCashBackTable);
        }
        final HashMap<String, TableInfo.Column> _columnsReferTable = new HashMap<String, TableInfo.Column>(3);
        _columnsReferTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsReferTable.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
        _columnsReferTable.put("referalInfoPerTimes", new TableInfo.Column("referalInfoPerTimes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReferTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferTable = new TableInfo("referTable", _columnsReferTable, _foreignKeysReferTable, _indicesReferTable);
        final TableInfo _existingReferTable = TableInfo.read(_db, "referTable");
        if (! _infoReferTable.equals(_existingReferTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "referTable(com.zalderia.staff.room.tables.Refer).\n"
                  + " Expected:\n" + _infoReferTable + "\n"
                  + " Found:\n" + _existingReferTable);
        }
        // placeTable expects 31 columns, the largest layout in the schema.
        final HashMap<String, TableInfo.Column> _columnsPlaceTable = new HashMap<String, TableInfo.Column>(31);
        _columnsPlaceTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPlaceTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("currentBonus", new TableInfo.Column("currentBonus", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("pushRadius", new TableInfo.Column("pushRadius", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("partnerDescription", new TableInfo.Column("partnerDescription", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("deliveryRootCategory", new TableInfo.Column("deliveryRootCategory", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("units", new TableInfo.Column("units", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("booking", new TableInfo.Column("booking", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("webAddresses", new TableInfo.Column("webAddresses", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsPlaceTable.put("gisFirmId", new TableInfo.Column("gisFirmId", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("telegramChatId", new TableInfo.Column("telegramChatId", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("house", new TableInfo.Column("house", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("houseIndex", new TableInfo.Column("houseIndex", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("flat", new TableInfo.Column("flat", "TEXT", false, 0, null, 1));
        // The expected name is the bare word index; the backticks belong only to the SQL text.
        _columnsPlaceTable.put("index", new TableInfo.Column("index", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("building", new TableInfo.Column("building", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceTable = new TableInfo("placeTable", _columnsPlaceTable, _foreignKeysPlaceTable, _indicesPlaceTable);
        final TableInfo _existingPlaceTable = TableInfo.read(_db, "placeTable");
        if (! _infoPlaceTable.equals(_existingPlaceTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "placeTable(com.zalderia.staff.room.tables.Place).\n"
                  + " Expected:\n" + _infoPlaceTable + "\n"
                  + " Found:\n" + _existingPlaceTable);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsItemTable = new HashMap<String, TableInfo.Column>(6);
        _columnsNewsItemTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsNewsItemTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNewsItemTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsNewsItemTable.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0, null, 1));
        _columnsNewsItemTable.put("points", new TableInfo.Column("points", "TEXT", false, 0, null, 1));
        _columnsNewsItemTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsItemTable = new TableInfo("newsItemTable", _columnsNewsItemTable, _foreignKeysNewsItemTable, _indicesNewsItemTable);
        final TableInfo _existingNewsItemTable = TableInfo.read(_db, "newsItemTable");
        if (! _infoNewsItemTable.equals(_existingNewsItemTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "newsItemTable(com.zalderia.staff.room.tables.DatabaseNewsItem).\n"
                  + " Expected:\n" + _infoNewsItemTable + "\n"
                  + " Found:\n" + _existingNewsItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSpecialOffersItemTable = new HashMap<String, TableInfo.Column>(16);
        _columnsSpecialOffersItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSpecialOffersItemTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("additionalConditions", new TableInfo.Column("additionalConditions", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("listOfRetailPointIds", new TableInfo.Column("listOfRetailPointIds", "TEXT", true, 0, null, 1));
        _columnsSpecialOffersItemTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("beginDate", new TableInfo.Column("beginDate", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("viewPriority", new TableInfo.Column("viewPriority", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("countOfUsages", new TableInfo.Column("countOfUsages", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("maxCountOfUsagesForPeriod", new TableInfo.Column("maxCountOfUsagesForPeriod", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("daysAvailableToActiveAfter", new TableInfo.Column("daysAvailableToActiveAfter", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("daysAvailableToActiveBefore", new TableInfo.Column("daysAvailableToActiveBefore", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("availableToActivate", new TableInfo.Column("availableToActivate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialOffersItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecialOffersItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpecialOffersItemTable = new TableInfo("specialOffersItemTable", _columnsSpecialOffersItemTable, _foreignKeysSpecialOffersItemTable, _indicesSpecialOffersItemTable);
        final TableInfo _existingSpecialOffersItemTable = TableInfo.read(_db, "specialOffersItemTable");
        if (! _infoSpecialOffersItemTable.equals(_existingSpecialOffersItemTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "specialOffersItemTable(com.zalderia.staff.room.tables.DataBaseSpecialOffers).\n"
                  + " Expected:\n" + _infoSpecialOffersItemTable + "\n"
                  + " Found:\n" + _existingSpecialOffersItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOperationTable = new HashMap<String, TableInfo.Column>(9);
        _columnsOperationTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsOperationTable.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("dateOperation", new TableInfo.Column("dateOperation", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amountEarn", new TableInfo.Column("amountEarn", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amountSpend", new TableInfo.Column("amountSpend", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("extraAmount", new TableInfo.Column("extraAmount", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperationTable = new TableInfo("operationTable", _columnsOperationTable, _foreignKeysOperationTable, _indicesOperationTable);
        final TableInfo _existingOperationTable = TableInfo.read(_db, "operationTable");
        if (! _infoOperationTable.equals(_existingOperationTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "operationTable(com.zalderia.staff.room.tables.Operation).\n"
                  + " Expected:\n" + _infoOperationTable + "\n"
                  + " Found:\n" + _existingOperationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(8);
        _columnsUserTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsUserTable.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("surName", new TableInfo.Column("surName", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("hasPlasticCard", new TableInfo.Column("hasPlasticCard", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("plasticCardNumber", new TableInfo.Column("plasticCardNumber", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("rrn", new TableInfo.Column("rrn", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("userTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "userTable");
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "userTable(com.zalderia.staff.room.tables.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, TableInfo.Column> _columnsProductItemTable = new HashMap<String, TableInfo.Column>(11);
        // Unlike the nullable INTEGER keys elsewhere, this TEXT key expects notNull true, matching
        // id TEXT NOT NULL in the CREATE statement.
        _columnsProductItemTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProductItemTable.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("vendorCode", new TableInfo.Column("vendorCode", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("productCount", new TableInfo.Column("productCount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductItemTable = new TableInfo("productItemTable", _columnsProductItemTable, _foreignKeysProductItemTable, _indicesProductItemTable);
        final TableInfo _existingProductItemTable = TableInfo.read(_db, "productItemTable");
        if (! _infoProductItemTable.equals(_existingProductItemTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "productItemTable(com.zalderia.staff.room.tables.ProductItem).\n"
                  + " Expected:\n" + _infoProductItemTable + "\n"
                  + " Found:\n" + _existingProductItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryOfProductsTable = new HashMap<String, TableInfo.Column>(6);
        // internalItemId expects notNull true because its CREATE statement adds NOT NULL after
        // AUTOINCREMENT. The id column next to it is a separate non-key TEXT column.
        _columnsCategoryOfProductsTable.put("internalItemId", new TableInfo.Column("internalItemId", "INTEGER", true, 1, null, 1));
        _columnsCategoryOfProductsTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsCategoryOfProductsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("parentCategory", new TableInfo.Column("parentCategory", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryOfProductsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryOfProductsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryOfProductsTable = new TableInfo("categoryOfProductsTable", _columnsCategoryOfProductsTable, _foreignKeysCategoryOfProductsTable, _indicesCategoryOfProductsTable);
        final TableInfo _existingCategoryOfProductsTable = TableInfo.read(_db, "categoryOfProductsTable");
        if (! _infoCategoryOfProductsTable.equals(_existingCategoryOfProductsTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "categoryOfProductsTable(com.zalderia.staff.room.tables.CategoryOfProducts).\n"
                  + " Expected:\n" + _infoCategoryOfProductsTable + "\n"
                  + " Found:\n" + _existingCategoryOfProductsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRestaurantModelTable = new HashMap<String, TableInfo.Column>(11);
        _columnsRestaurantModelTable.put("internalItemId", new TableInfo.Column("internalItemId", "INTEGER", true, 1, null, 1));
        _columnsRestaurantModelTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsRestaurantModelTable.put("feedBackEmail", new TableInfo.Column("feedBackEmail", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        _columnsRestaurantModelTable.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0, null, 1));
        _columnsRestaurantModelTable.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("deliveryEnabled", new TableInfo.Column("deliveryEnabled", "INTEGER", true, 0, null, 1));
        _columnsRestaurantModelTable.put("cuisine", new TableInfo.Column("cuisine", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("deliveryRules", new TableInfo.Column("deliveryRules", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("managers", new TableInfo.Column("managers", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantModelTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantModelTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantModelTable = new TableInfo("restaurantModelTable", _columnsRestaurantModelTable, _foreignKeysRestaurantModelTable, _indicesRestaurantModelTable);
        final TableInfo _existingRestaurantModelTable = TableInfo.read(_db, "restaurantModelTable");
        if (! _infoRestaurantModelTable.equals(_existingRestaurantModelTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "restaurantModelTable(com.zalderia.staff.room.tables.RestaurantModel).\n"
                  + " Expected:\n" + _infoRestaurantModelTable + "\n"
                  + " Found:\n" + _existingRestaurantModelTable);
        }
        final HashMap<String, TableInfo.Column> _columnsGiftCardFromHistoryTable = new HashMap<String, TableInfo.Column>(7);
        _columnsGiftCardFromHistoryTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        // id here is an ordinary nullable INTEGER at key position 0; internalId above is the key.
        _columnsGiftCardFromHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("cardNum", new TableInfo.Column("cardNum", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiftCardFromHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiftCardFromHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftCardFromHistoryTable = new TableInfo("giftCardFromHistoryTable", _columnsGiftCardFromHistoryTable, _foreignKeysGiftCardFromHistoryTable, _indicesGiftCardFromHistoryTable);
        final TableInfo _existingGiftCardFromHistoryTable = TableInfo.read(_db, "giftCardFromHistoryTable");
        if (! _infoGiftCardFromHistoryTable.equals(_existingGiftCardFromHistoryTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "giftCardFromHistoryTable(com.zalderia.staff.room.tables.DatabaseGiftCard).\n"
                  + " Expected:\n" + _infoGiftCardFromHistoryTable + "\n"
                  + " Found:\n" + _existingGiftCardFromHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsExtraFieldsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsExtraFieldsTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsExtraFieldsTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsExtraFieldsTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraFieldsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraFieldsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraFieldsTable = new TableInfo("extraFieldsTable", _columnsExtraFieldsTable, _foreignKeysExtraFieldsTable, _indicesExtraFieldsTable);
        final TableInfo _existingExtraFieldsTable = TableInfo.read(_db, "extraFieldsTable");
        if (! _infoExtraFieldsTable.equals(_existingExtraFieldsTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "extraFieldsTable(com.zalderia.staff.room.tables.ProfileExtraFieldData).\n"
                  + " Expected:\n" + _infoExtraFieldsTable + "\n"
                  + " Found:\n" + _existingExtraFieldsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsKaroFilmsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsKaroFilmsTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
        _columnsKaroFilmsTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("desktop", new TableInfo.Column("desktop", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKaroFilmsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKaroFilmsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKaroFilmsTable = new TableInfo("karoFilmsTable", _columnsKaroFilmsTable, _foreignKeysKaroFilmsTable, _indicesKaroFilmsTable);
        final TableInfo _existingKaroFilmsTable = TableInfo.read(_db, "karoFilmsTable");
        if (! _infoKaroFilmsTable.equals(_existingKaroFilmsTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "karoFilmsTable(com.zalderia.staff.room.tables.DatabaseKaroFilm).\n"
                  + " Expected:\n" + _infoKaroFilmsTable + "\n"
                  + " Found:\n" + _existingKaroFilmsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsGiftCardBackgroundsTable = new HashMap<String, TableInfo.Column>(2);
        // id expects notNull true at key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL.
        _columnsGiftCardBackgroundsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGiftCardBackgroundsTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiftCardBackgroundsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiftCardBackgroundsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftCardBackgroundsTable = new TableInfo("giftCardBackgroundsTable", _columnsGiftCardBackgroundsTable, _foreignKeysGiftCardBackgroundsTable, _indicesGiftCardBackgroundsTable);
        final TableInfo _existingGiftCardBackgroundsTable = TableInfo.read(_db, "giftCardBackgroundsTable");
        if (! _infoGiftCardBackgroundsTable.equals(_existingGiftCardBackgroundsTable)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "giftCardBackgroundsTable(com.zalderia.staff.room.tables.GiftCardBackgroundEntity).\n"
                  + " Expected:\n" + _infoGiftCardBackgroundsTable + "\n"
                  + " Found:\n" + _existingGiftCardBackgroundsTable);
        }
        // Reached only when all sixteen tables match their expected layouts.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }

      // No step runs once migrations have completed.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "0c2e58eeb467788833b11b6d19027218", "e4922846ccebe4c0132f134c93bc3e02");
    // The callback built above is handed to the helper configuration. The helper itself is
    // obtained through configuration.sqliteOpenHelperFactory, so this method only assembles the
    // configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // A null name gives an in-memory database. Otherwise it is the file name that the factory's
    // helper opens.
    _sqliteConfigBuilder.name(configuration.name);
    // _openCallback receives the create, upgrade and open events and passes them to the delegate
    // defined above.
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the configuration, so whoever built the configuration chooses the
    // helper type. This method supplies only the name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the BankCardDao, a BankCardDaoImpl cached in the field of the same name, with the same
   * double-checked locking as the other getters.
   */
  @Override
  public BankCardDao bankCardDao() {
    if (bankCardDao != null) {
      return bankCardDao;
    } else {
      synchronized(this) {
        if(bankCardDao == null) {
          bankCardDao = new BankCardDaoImpl(this);
        }
        return bankCardDao;
      }
    }
  }

  /**
   * Returns the CardDao, a CardDaoImpl cached in the field of the same name, with the same
   * double-checked locking as the other getters.
   */
  @Override
  public CardDao cardDao() {
    if (cardDao != null) {
      return cardDao;
    } else {
      synchronized(this) {
        if(cardDao == null) {
          cardDao = new CardDaoImpl(this);
        }
        return cardDao;
      }
    }
  }

  /**
   * Returns the ProfileExtraFieldDao, a ProfileExtraFieldDaoImpl kept in the field named
   * giftCardDao. The giftCardDao() method keeps its own instance in userDao instead.
   */
  @Override
  public ProfileExtraFieldDao profileExtraFieldDao() {
    if (giftCardDao != null) {
      return giftCardDao;
    } else {
      synchronized(this) {
        if(giftCardDao == null) {
          giftCardDao = new ProfileExtraFieldDaoImpl(this);
        }
        return giftCardDao;
      }
    }
  }
}
