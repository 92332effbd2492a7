package com.zalderia.staff.room;

import androidx.room.w.f_2;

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
import com.zalderia.staff.room.dao.ProductDao2;
import com.zalderia.staff.room.dao.ReferDao;
import com.zalderia.staff.room.dao.ReferDao2;
import com.zalderia.staff.room.dao.RestaurantDao;
import com.zalderia.staff.room.dao.RestaurantDao2;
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
 * check. The table set appears in five places: f(), d(), the CREATE block, the DROP block and the
 * layout check. A table added or renamed in one place must be changed in all of them.
 */
@SuppressWarnings("unchecked")
public final class BMSDatabase_Impl extends BMSDatabase {
  /**
   * Every DAO field is volatile so that the unlocked read in its getter sees a fully built object
   * when another thread published it. Without volatile, the double-checked getters could hand out
   * a partly constructed DAO.
   */
  private volatile BankCardDao bankCardDao;

  private volatile CardDao cardDao;

  private volatile ReferDao referDao;

  private volatile PlaceDao specialOffersDao;

  private volatile KaroFilmNewsDao placeDao;

  private volatile SpecialOffersDao cashBackDao;

  private volatile OperationDao newsItemDao;

  private volatile UserDao restaurantModelDao;

  private volatile GiftCardDao userDao;

  private volatile GiftCardBackgroundDao productItemDao;

  private volatile ProductDao operationDao;

  private volatile RestaurantDao categoryOfProductsDao;

  private volatile ProfileExtraFieldDao giftCardDao;

  /**
   * This is a double-checked lazy getter. The unlocked check is the fast path. The second check
   * under the lock stops two threads that both saw null from building two instances. The getters
   * below repeat this pattern for their own field.
   */
  @Override
  public GiftCardBackgroundDao getProductItemDao() {
    if (productItemDao != null) {
      return productItemDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and entering the monitor.
        if(productItemDao == null) {
          productItemDao = new GiftCardBackgroundDaoImpl(this);
        }
        return productItemDao;
      }
    }
  }

  @Override
  public GiftCardDao getUserDao() {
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
   * Returns the single NewsAndFilmsDaoImpl bound to this database.
   */
  @Override
  public KaroFilmNewsDao getOperationDao() {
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

  @Override
  public OperationDao getNewsItemDao() {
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

  @Override
  public PlaceDao getSpecialOffersDao() {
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
   * Returns the single ProductDao2 bound to this database.
   */
  @Override
  public ProductDao getPlaceDao() {
    if (operationDao != null) {
      return operationDao;
    } else {
      synchronized(this) {
        if(operationDao == null) {
          operationDao = new ProductDao2(this);
        }
        return operationDao;
      }
    }
  }

  @Override
  public ReferDao getReferDao() {
    if (referDao != null) {
      return referDao;
    } else {
      synchronized(this) {
        if(referDao == null) {
          referDao = new ReferDao2(this);
        }
        return referDao;
      }
    }
  }

  @Override
  public RestaurantDao getCategoryOfProductsDao() {
    if (categoryOfProductsDao != null) {
      return categoryOfProductsDao;
    } else {
      synchronized(this) {
        if(categoryOfProductsDao == null) {
          categoryOfProductsDao = new RestaurantDao2(this);
        }
        return categoryOfProductsDao;
      }
    }
  }

  @Override
  public SpecialOffersDao getCashBackDao() {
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
   * Returns the single UserDaoImpl bound to this database.
   */
  @Override
  public UserDao getRestaurantModelDao() {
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
  public void d() {
    super.a();
    // The handle is obtained before the try block, so the finally block can use it when a DELETE
    // fails.
    final f.t.a.b _db = super.l().s1();
    try {
      // Every DELETE runs between c() and w(). If any DELETE throws, w() is skipped, but h() in
      // the finally block still runs.
      super.c();
      // No table declares a foreign key: every foreign-key set in the layout check below is empty.
      // So the order of these DELETEs carries no dependency. The list must still name the same
      // sixteen tables as f() and the CREATE block.
      _db.C("DELETE FROM `bankCardTable`");
      _db.C("DELETE FROM `cardTable`");
      _db.C("DELETE FROM `cashBackTable`");
      _db.C("DELETE FROM `referTable`");
      _db.C("DELETE FROM `placeTable`");
      _db.C("DELETE FROM `newsItemTable`");
      _db.C("DELETE FROM `specialOffersItemTable`");
      _db.C("DELETE FROM `operationTable`");
      _db.C("DELETE FROM `userTable`");
      _db.C("DELETE FROM `productItemTable`");
      _db.C("DELETE FROM `categoryOfProductsTable`");
      _db.C("DELETE FROM `restaurantModelTable`");
      _db.C("DELETE FROM `giftCardFromHistoryTable`");
      _db.C("DELETE FROM `extraFieldsTable`");
      _db.C("DELETE FROM `karoFilmsTable`");
      _db.C("DELETE FROM `giftCardBackgroundsTable`");
      super.w();
    } finally {
      super.h();
      _db.v1("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. That is why VACUUM sits after the try
      // body rather than in it, and why it is guarded by s0().
      if (!_db.s0()) {
        _db.C("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.i_2 f() {
    // Both maps are empty: the schema has no shadow tables and no views. The sixteen names below
    // must match those in d() and in the CREATE block.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.i_2(this, _shadowTablesMap, _viewTables, "bankCardTable","cardTable","cashBackTable","referTable","placeTable","newsItemTable","specialOffersItemTable","operationTable","userTable","productItemTable","categoryOfProductsTable","restaurantModelTable","giftCardFromHistoryTable","extraFieldsTable","karoFilmsTable","giftCardBackgroundsTable");
  }

  /**
   * Builds the open helper. The anonymous callback carries the schema version, the create and drop
   * statements, the open hooks and the layout check. It is attached to the helper configuration at
   * the end.
   */
  @Override
  protected f.t.a.c g(androidx.room.c configuration) {
    // Schema version 16; the two hashes identify the schema this code expects
    final androidx.room.o _openCallback = new androidx.room.o(configuration, new androidx.room.o.a(16) {
      @Override
      public void a(f.t.a.b _db) {
        // IF NOT EXISTS lets these statements run against a database that already has the tables
        // without failing. In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so a
        // nullable key such as bindingId gets a fresh rowid when inserted as null.
        _db.C("CREATE TABLE IF NOT EXISTS `bankCardTable` (`bindingId` INTEGER, `cardMask` TEXT NOT NULL, `paymentSystem` TEXT NOT NULL, `cardHolder` TEXT NOT NULL, `bankName` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `bindingState` INTEGER NOT NULL, `limitPay` INTEGER NOT NULL, `paymentWay` TEXT NOT NULL, PRIMARY KEY(`bindingId`))");
        _db.C("CREATE TABLE IF NOT EXISTS `cardTable` (`code` TEXT NOT NULL, `message` TEXT NOT NULL, `cardNum` TEXT NOT NULL, `phone` TEXT NOT NULL, `id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `balance` REAL NOT NULL, `amount` REAL NOT NULL, `stars` REAL NOT NULL, `starGoodsCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `middleName` TEXT, `birthDate` TEXT, `cardMask` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite never reuses an internalId, not even after d() has deleted
        // every row. DELETE FROM leaves the sequence counter where it was.
        _db.C("CREATE TABLE IF NOT EXISTS `cashBackTable` (`name` TEXT, `link` TEXT, `action` TEXT, `image` TEXT, `rating` TEXT, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.C("CREATE TABLE IF NOT EXISTS `referTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `level` INTEGER, `referalInfoPerTimes` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `placeTable` (`id` INTEGER, `title` TEXT, `phone` TEXT, `currentBonus` TEXT, `pushRadius` INTEGER, `partnerDescription` TEXT, `deliveryRootCategory` TEXT, `units` TEXT NOT NULL, `pictures` TEXT, `booking` INTEGER, `rating` TEXT, `webAddresses` TEXT NOT NULL, `categoryName` TEXT, `categoryId` TEXT, `distance` REAL NOT NULL, `gisFirmId` TEXT NOT NULL, `networkId` INTEGER, `telegramChatId` TEXT, `country` TEXT, `region` TEXT, `area` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `house` TEXT, `houseIndex` TEXT, `flat` TEXT, `index` TEXT, `building` TEXT, `longitude` TEXT, `latitude` TEXT, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `newsItemTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `networkId` INTEGER, `points` TEXT, `images` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `specialOffersItemTable` (`id` INTEGER, `title` TEXT, `description` TEXT, `additionalConditions` TEXT, `type` TEXT, `listOfRetailPointIds` TEXT NOT NULL, `endDate` TEXT, `beginDate` TEXT, `logo` TEXT, `viewPriority` INTEGER, `countOfUsages` INTEGER, `maxCountOfUsagesForPeriod` INTEGER, `daysAvailableToActiveAfter` INTEGER, `daysAvailableToActiveBefore` INTEGER, `active` INTEGER, `availableToActivate` INTEGER, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `operationTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `place` TEXT, `dateOperation` TEXT, `amountEarn` TEXT, `amountSpend` TEXT, `type` TEXT, `state` TEXT, `amount` TEXT, `extraAmount` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `userTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT NOT NULL, `surName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `hasPlasticCard` INTEGER NOT NULL, `plasticCardNumber` TEXT NOT NULL, `rrn` TEXT NOT NULL)");
        // productItemTable is keyed by a TEXT id, which does not alias the rowid. Each row
        // therefore needs an explicit non-null id.
        _db.C("CREATE TABLE IF NOT EXISTS `productItemTable` (`id` TEXT NOT NULL, `placeId` TEXT, `name` TEXT, `category` TEXT, `description` TEXT, `price` TEXT, `weight` TEXT, `vendorCode` TEXT, `images` TEXT, `number` TEXT, `productCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // internalItemId is declared NOT NULL here, unlike the internalId columns in other tables.
        // The layout check expects notNull true for it, so both places must change together.
        _db.C("CREATE TABLE IF NOT EXISTS `categoryOfProductsTable` (`internalItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `parentCategory` TEXT, `description` TEXT, `images` TEXT NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `restaurantModelTable` (`internalItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `feedBackEmail` TEXT, `title` TEXT, `rating` REAL, `likes` INTEGER, `pictures` TEXT, `deliveryEnabled` INTEGER NOT NULL, `cuisine` TEXT, `deliveryRules` TEXT, `managers` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `giftCardFromHistoryTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `phone` TEXT, `date` TEXT, `imageUrl` TEXT, `balance` TEXT, `cardNum` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `extraFieldsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `karoFilmsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `desktop` TEXT NOT NULL, `genres` TEXT NOT NULL, `ordering` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `giftCardBackgroundsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
        // This is a single-row table. INSERT OR REPLACE with the fixed id 42 overwrites any
        // earlier row, so it never holds more than one hash. The hash string on the next line must
        // equal the first hash passed to the callback constructor at the end of this block.
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2e58eeb467788833b11b6d19027218')");
      }

      @Override
      public void b(f.t.a.b _db) {
        // Drops all sixteen tables, then calls b on every element of h. The null check lets this
        // run when h is unset.
        _db.C("DROP TABLE IF EXISTS `bankCardTable`");
        _db.C("DROP TABLE IF EXISTS `cardTable`");
        _db.C("DROP TABLE IF EXISTS `cashBackTable`");
        _db.C("DROP TABLE IF EXISTS `referTable`");
        _db.C("DROP TABLE IF EXISTS `placeTable`");
        _db.C("DROP TABLE IF EXISTS `newsItemTable`");
        _db.C("DROP TABLE IF EXISTS `specialOffersItemTable`");
        _db.C("DROP TABLE IF EXISTS `operationTable`");
        _db.C("DROP TABLE IF EXISTS `userTable`");
        _db.C("DROP TABLE IF EXISTS `productItemTable`");
        _db.C("DROP TABLE IF EXISTS `categoryOfProductsTable`");
        _db.C("DROP TABLE IF EXISTS `restaurantModelTable`");
        _db.C("DROP TABLE IF EXISTS `giftCardFromHistoryTable`");
        _db.C("DROP TABLE IF EXISTS `extraFieldsTable`");
        _db.C("DROP TABLE IF EXISTS `karoFilmsTable`");
        _db.C("DROP TABLE IF EXISTS `giftCardBackgroundsTable`");
        if (BMSDatabase_Impl.this.h != null) {
          int _size = BMSDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(f.t.a.b _db) {
        // Calls a on every element of h in list order. Does nothing when h is null.
        if (BMSDatabase_Impl.this.h != null) {
          int _size = BMSDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(f.t.a.b _db) {
        // a_4 is set first, so r(_db) and every element's c see it already assigned.
        BMSDatabase_Impl.this.a_4 = _db;
        BMSDatabase_Impl.this.r(_db);
        if (BMSDatabase_Impl.this.h != null) {
          int _size = BMSDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BMSDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(f.t.a.b _db) {
        androidx.room.w.c.a(_db);
      }

      // Compares each expected table layout with the one found in the database
      @Override
      protected androidx.room.o.b g(f.t.a.b _db) {
        // The capacity equals the column count, 9 here. Each entry's boolean and integer mirror
        // this table's CREATE statement. For example, bindingId is nullable and first in the
        // primary key (false, 1), while cardMask is NOT NULL and outside it (true, 0). Changing
        // one side without the other makes this check fail.
        final HashMap<String, f_2.a> _columnsBankCardTable = new HashMap<String, f_2.a>(9);
        _columnsBankCardTable.put("bindingId", new f_2.a("bindingId", "INTEGER", false, 1, null, 1));
        _columnsBankCardTable.put("cardMask", new f_2.a("cardMask", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("paymentSystem", new f_2.a("paymentSystem", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("cardHolder", new f_2.a("cardHolder", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("bankName", new f_2.a("bankName", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("expiryDate", new f_2.a("expiryDate", "TEXT", true, 0, null, 1));
        _columnsBankCardTable.put("bindingState", new f_2.a("bindingState", "INTEGER", true, 0, null, 1));
        _columnsBankCardTable.put("limitPay", new f_2.a("limitPay", "INTEGER", true, 0, null, 1));
        _columnsBankCardTable.put("paymentWay", new f_2.a("paymentWay", "TEXT", true, 0, null, 1));
        // These sets are empty, so the table found in the database must also have no foreign keys
        // and no indices to compare equal.
        final HashSet<f_2.b> _foreignKeysBankCardTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesBankCardTable = new HashSet<f_2.d>(0);
        final f_2 _infoBankCardTable = new f_2("bankCardTable", _columnsBankCardTable, _foreignKeysBankCardTable, _indicesBankCardTable);
        final f_2 _existingBankCardTable = f_2.a(_db, "bankCardTable");
        // The method returns on the first mismatch, so tables after this one are not checked. The
        // message names the table, its entity class, and both the expected and the found layout.
        if (! _infoBankCardTable.equals(_existingBankCardTable)) {
          return new androidx.room.o.b(false, "bankCardTable(com.zalderia.staff.room.tables.DatabaseBankCardData).\n"
                  + " Expected:\n" + _infoBankCardTable + "\n"
                  + " Found:\n" + _existingBankCardTable);
        }
        final HashMap<String, f_2.a> _columnsCardTable = new HashMap<String, f_2.a>(16);
        _columnsCardTable.put("code", new f_2.a("code", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("message", new f_2.a("message", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("cardNum", new f_2.a("cardNum", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("phone", new f_2.a("phone", "TEXT", true, 0, null, 1));
        _columnsCardTable.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsCardTable.put("firstName", new f_2.a("firstName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("lastName", new f_2.a("lastName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("email", new f_2.a("email", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("balance", new f_2.a("balance", "REAL", true, 0, null, 1));
        _columnsCardTable.put("amount", new f_2.a("amount", "REAL", true, 0, null, 1));
        _columnsCardTable.put("stars", new f_2.a("stars", "REAL", true, 0, null, 1));
        _columnsCardTable.put("starGoodsCount", new f_2.a("starGoodsCount", "INTEGER", true, 0, null, 1));
        _columnsCardTable.put("updateTime", new f_2.a("updateTime", "INTEGER", true, 0, null, 1));
        _columnsCardTable.put("middleName", new f_2.a("middleName", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("birthDate", new f_2.a("birthDate", "TEXT", false, 0, null, 1));
        _columnsCardTable.put("cardMask", new f_2.a("cardMask", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysCardTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesCardTable = new HashSet<f_2.d>(0);
        final f_2 _infoCardTable = new f_2("cardTable", _columnsCardTable, _foreignKeysCardTable, _indicesCardTable);
        final f_2 _existingCardTable = f_2.a(_db, "cardTable");
        if (! _infoCardTable.equals(_existingCardTable)) {
          return new androidx.room.o.b(false, "cardTable(com.zalderia.staff.room.tables.DatabaseCard).\n"
                  + " Expected:\n" + _infoCardTable + "\n"
                  + " Found:\n" + _existingCardTable);
        }
        final HashMap<String, f_2.a> _columnsCashBackTable = new HashMap<String, f_2.a>(6);
        _columnsCashBackTable.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("link", new f_2.a("link", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("action", new f_2.a("action", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("image", new f_2.a("image", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("rating", new f_2.a("rating", "TEXT", false, 0, null, 1));
        _columnsCashBackTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        final HashSet<f_2.b> _foreignKeysCashBackTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesCashBackTable = new HashSet<f_2.d>(0);
        final f_2 _infoCashBackTable = new f_2("cashBackTable", _columnsCashBackTable, _foreignKeysCashBackTable, _indicesCashBackTable);
        final f_2 _existingCashBackTable = f_2.a(_db, "cashBackTable");
        if (! _infoCashBackTable.equals(_existingCashBackTable)) {
          return new androidx.room.o.b(false, "cashBackTable(com.zalderia.staff.room.tables.CashBackItem).\n"
                  + " Expected:\n" + _infoCashBackTable + "\n"
                  + " Found:\n" + _existingCashBackTable);
        }
        final HashMap<String, f_2.a> _columnsReferTable = new HashMap<String, f_2.a>(3);
        _columnsReferTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsReferTable.put("level", new f_2.a("level", "INTEGER", false, 0, null, 1));
        _columnsReferTable.put("referalInfoPerTimes", new f_2.a("referalInfoPerTimes", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysReferTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesReferTable = new HashSet<f_2.d>(0);
        final f_2 _infoReferTable = new f_2("referTable", _columnsReferTable, _foreignKeysReferTable, _indicesReferTable);
        final f_2 _existingReferTable = f_2.a(_db, "referTable");
        if (! _infoReferTable.equals(_existingReferTable)) {
          return new androidx.room.o.b(false, "referTable(com.zalderia.staff.room.tables.Refer).\n"
                  + " Expected:\n" + _infoReferTable + "\n"
                  + " Found:\n" + _existingReferTable);
        }
        // 31 columns. The address fields are all nullable TEXT. units, webAddresses, distance and
        // gisFirmId are NOT NULL, and must stay so in both the CREATE statement and this map.
        final HashMap<String, f_2.a> _columnsPlaceTable = new HashMap<String, f_2.a>(31);
        _columnsPlaceTable.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsPlaceTable.put("title", new f_2.a("title", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("phone", new f_2.a("phone", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("currentBonus", new f_2.a("currentBonus", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("pushRadius", new f_2.a("pushRadius", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("partnerDescription", new f_2.a("partnerDescription", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("deliveryRootCategory", new f_2.a("deliveryRootCategory", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("units", new f_2.a("units", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("pictures", new f_2.a("pictures", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("booking", new f_2.a("booking", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("rating", new f_2.a("rating", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("webAddresses", new f_2.a("webAddresses", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("categoryName", new f_2.a("categoryName", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("categoryId", new f_2.a("categoryId", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("distance", new f_2.a("distance", "REAL", true, 0, null, 1));
        _columnsPlaceTable.put("gisFirmId", new f_2.a("gisFirmId", "TEXT", true, 0, null, 1));
        _columnsPlaceTable.put("networkId", new f_2.a("networkId", "INTEGER", false, 0, null, 1));
        _columnsPlaceTable.put("telegramChatId", new f_2.a("telegramChatId", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("country", new f_2.a("country", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("region", new f_2.a("region", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("area", new f_2.a("area", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("city", new f_2.a("city", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("district", new f_2.a("district", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("street", new f_2.a("street", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("house", new f_2.a("house", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("houseIndex", new f_2.a("houseIndex", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("flat", new f_2.a("flat", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("index", new f_2.a("index", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("building", new f_2.a("building", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("longitude", new f_2.a("longitude", "TEXT", false, 0, null, 1));
        _columnsPlaceTable.put("latitude", new f_2.a("latitude", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysPlaceTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesPlaceTable = new HashSet<f_2.d>(0);
        final f_2 _infoPlaceTable = new f_2("placeTable", _columnsPlaceTable, _foreignKeysPlaceTable, _indicesPlaceTable);
        final f_2 _existingPlaceTable = f_2.a(_db, "placeTable");
        if (! _infoPlaceTable.equals(_existingPlaceTable)) {
          return new androidx.room.o.b(false, "placeTable(com.zalderia.staff.room.tables.Place).\n"
                  + " Expected:\n" + _infoPlaceTable + "\n"
                  + " Found:\n" + _existingPlaceTable);
        }
        final HashMap<String, f_2.a> _columnsNewsItemTable = new HashMap<String, f_2.a>(6);
        _columnsNewsItemTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsNewsItemTable.put("title", new f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsNewsItemTable.put("content", new f_2.a("content", "TEXT", true, 0, null, 1));
        _columnsNewsItemTable.put("networkId", new f_2.a("networkId", "INTEGER", false, 0, null, 1));
        _columnsNewsItemTable.put("points", new f_2.a("points", "TEXT", false, 0, null, 1));
        _columnsNewsItemTable.put("images", new f_2.a("images", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysNewsItemTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesNewsItemTable = new HashSet<f_2.d>(0);
        final f_2 _infoNewsItemTable = new f_2("newsItemTable", _columnsNewsItemTable, _foreignKeysNewsItemTable, _indicesNewsItemTable);
        final f_2 _existingNewsItemTable = f_2.a(_db, "newsItemTable");
        if (! _infoNewsItemTable.equals(_existingNewsItemTable)) {
          return new androidx.room.o.b(false, "newsItemTable(com.zalderia.staff.room.tables.DatabaseNewsItem).\n"
                  + " Expected:\n" + _infoNewsItemTable + "\n"
                  + " Found:\n" + _existingNewsItemTable);
        }
        final HashMap<String, f_2.a> _columnsSpecialOffersItemTable = new HashMap<String, f_2.a>(16);
        _columnsSpecialOffersItemTable.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsSpecialOffersItemTable.put("title", new f_2.a("title", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("description", new f_2.a("description", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("additionalConditions", new f_2.a("additionalConditions", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("type", new f_2.a("type", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("listOfRetailPointIds", new f_2.a("listOfRetailPointIds", "TEXT", true, 0, null, 1));
        _columnsSpecialOffersItemTable.put("endDate", new f_2.a("endDate", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("beginDate", new f_2.a("beginDate", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("logo", new f_2.a("logo", "TEXT", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("viewPriority", new f_2.a("viewPriority", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("countOfUsages", new f_2.a("countOfUsages", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("maxCountOfUsagesForPeriod", new f_2.a("maxCountOfUsagesForPeriod", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("daysAvailableToActiveAfter", new f_2.a("daysAvailableToActiveAfter", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("daysAvailableToActiveBefore", new f_2.a("daysAvailableToActiveBefore", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("active", new f_2.a("active", "INTEGER", false, 0, null, 1));
        _columnsSpecialOffersItemTable.put("availableToActivate", new f_2.a("availableToActivate", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysSpecialOffersItemTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesSpecialOffersItemTable = new HashSet<f_2.d>(0);
        final f_2 _infoSpecialOffersItemTable = new f_2("specialOffersItemTable", _columnsSpecialOffersItemTable, _foreignKeysSpecialOffersItemTable, _indicesSpecialOffersItemTable);
        final f_2 _existingSpecialOffersItemTable = f_2.a(_db, "specialOffersItemTable");
        if (! _infoSpecialOffersItemTable.equals(_existingSpecialOffersItemTable)) {
          return new androidx.room.o.b(false, "specialOffersItemTable(com.zalderia.staff.room.tables.DataBaseSpecialOffers).\n"
                  + " Expected:\n" + _infoSpecialOffersItemTable + "\n"
                  + " Found:\n" + _existingSpecialOffersItemTable);
        }
        final HashMap<String, f_2.a> _columnsOperationTable = new HashMap<String, f_2.a>(9);
        _columnsOperationTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsOperationTable.put("place", new f_2.a("place", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("dateOperation", new f_2.a("dateOperation", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amountEarn", new f_2.a("amountEarn", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amountSpend", new f_2.a("amountSpend", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("type", new f_2.a("type", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("state", new f_2.a("state", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("amount", new f_2.a("amount", "TEXT", false, 0, null, 1));
        _columnsOperationTable.put("extraAmount", new f_2.a("extraAmount", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysOperationTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesOperationTable = new HashSet<f_2.d>(0);
        final f_2 _infoOperationTable = new f_2("operationTable", _columnsOperationTable, _foreignKeysOperationTable, _indicesOperationTable);
        final f_2 _existingOperationTable = f_2.a(_db, "operationTable");
        if (! _infoOperationTable.equals(_existingOperationTable)) {
          return new androidx.room.o.b(false, "operationTable(com.zalderia.staff.room.tables.Operation).\n"
                  + " Expected:\n" + _infoOperationTable + "\n"
                  + " Found:\n" + _existingOperationTable);
        }
        final HashMap<String, f_2.a> _columnsUserTable = new HashMap<String, f_2.a>(8);
        _columnsUserTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsUserTable.put("firstName", new f_2.a("firstName", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("surName", new f_2.a("surName", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("phoneNumber", new f_2.a("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("email", new f_2.a("email", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("hasPlasticCard", new f_2.a("hasPlasticCard", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("plasticCardNumber", new f_2.a("plasticCardNumber", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("rrn", new f_2.a("rrn", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysUserTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesUserTable = new HashSet<f_2.d>(0);
        final f_2 _infoUserTable = new f_2("userTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final f_2 _existingUserTable = f_2.a(_db, "userTable");
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new androidx.room.o.b(false, "userTable(com.zalderia.staff.room.tables.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, f_2.a> _columnsProductItemTable = new HashMap<String, f_2.a>(11);
        // This is the only TEXT primary key in the schema: NOT NULL and position 1.
        _columnsProductItemTable.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsProductItemTable.put("placeId", new f_2.a("placeId", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("category", new f_2.a("category", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("description", new f_2.a("description", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("price", new f_2.a("price", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("weight", new f_2.a("weight", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("vendorCode", new f_2.a("vendorCode", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("images", new f_2.a("images", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("number", new f_2.a("number", "TEXT", false, 0, null, 1));
        _columnsProductItemTable.put("productCount", new f_2.a("productCount", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysProductItemTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesProductItemTable = new HashSet<f_2.d>(0);
        final f_2 _infoProductItemTable = new f_2("productItemTable", _columnsProductItemTable, _foreignKeysProductItemTable, _indicesProductItemTable);
        final f_2 _existingProductItemTable = f_2.a(_db, "productItemTable");
        if (! _infoProductItemTable.equals(_existingProductItemTable)) {
          return new androidx.room.o.b(false, "productItemTable(com.zalderia.staff.room.tables.ProductItem).\n"
                  + " Expected:\n" + _infoProductItemTable + "\n"
                  + " Found:\n" + _existingProductItemTable);
        }
        final HashMap<String, f_2.a> _columnsCategoryOfProductsTable = new HashMap<String, f_2.a>(6);
        // This column is (true, 1) because of the NOT NULL in the CREATE statement. The internalId
        // columns elsewhere are (false, 1).
        _columnsCategoryOfProductsTable.put("internalItemId", new f_2.a("internalItemId", "INTEGER", true, 1, null, 1));
        _columnsCategoryOfProductsTable.put("id", new f_2.a("id", "TEXT", true, 0, null, 1));
        _columnsCategoryOfProductsTable.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("parentCategory", new f_2.a("parentCategory", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("description", new f_2.a("description", "TEXT", false, 0, null, 1));
        _columnsCategoryOfProductsTable.put("images", new f_2.a("images", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysCategoryOfProductsTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesCategoryOfProductsTable = new HashSet<f_2.d>(0);
        final f_2 _infoCategoryOfProductsTable = new f_2("categoryOfProductsTable", _columnsCategoryOfProductsTable, _foreignKeysCategoryOfProductsTable, _indicesCategoryOfProductsTable);
        final f_2 _existingCategoryOfProductsTable = f_2.a(_db, "categoryOfProductsTable");
        if (! _infoCategoryOfProductsTable.equals(_existingCategoryOfProductsTable)) {
          return new androidx.room.o.b(false, "categoryOfProductsTable(com.zalderia.staff.room.tables.CategoryOfProducts).\n"
                  + " Expected:\n" + _infoCategoryOfProductsTable + "\n"
                  + " Found:\n" + _existingCategoryOfProductsTable);
        }
        final HashMap<String, f_2.a> _columnsRestaurantModelTable = new HashMap<String, f_2.a>(11);
        _columnsRestaurantModelTable.put("internalItemId", new f_2.a("internalItemId", "INTEGER", true, 1, null, 1));
        _columnsRestaurantModelTable.put("id", new f_2.a("id", "TEXT", true, 0, null, 1));
        _columnsRestaurantModelTable.put("feedBackEmail", new f_2.a("feedBackEmail", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("title", new f_2.a("title", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("rating", new f_2.a("rating", "REAL", false, 0, null, 1));
        _columnsRestaurantModelTable.put("likes", new f_2.a("likes", "INTEGER", false, 0, null, 1));
        _columnsRestaurantModelTable.put("pictures", new f_2.a("pictures", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("deliveryEnabled", new f_2.a("deliveryEnabled", "INTEGER", true, 0, null, 1));
        _columnsRestaurantModelTable.put("cuisine", new f_2.a("cuisine", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("deliveryRules", new f_2.a("deliveryRules", "TEXT", false, 0, null, 1));
        _columnsRestaurantModelTable.put("managers", new f_2.a("managers", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysRestaurantModelTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesRestaurantModelTable = new HashSet<f_2.d>(0);
        final f_2 _infoRestaurantModelTable = new f_2("restaurantModelTable", _columnsRestaurantModelTable, _foreignKeysRestaurantModelTable, _indicesRestaurantModelTable);
        final f_2 _existingRestaurantModelTable = f_2.a(_db, "restaurantModelTable");
        if (! _infoRestaurantModelTable.equals(_existingRestaurantModelTable)) {
          return new androidx.room.o.b(false, "restaurantModelTable(com.zalderia.staff.room.tables.RestaurantModel).\n"
                  + " Expected:\n" + _infoRestaurantModelTable + "\n"
                  + " Found:\n" + _existingRestaurantModelTable);
        }
        final HashMap<String, f_2.a> _columnsGiftCardFromHistoryTable = new HashMap<String, f_2.a>(7);
        _columnsGiftCardFromHistoryTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsGiftCardFromHistoryTable.put("id", new f_2.a("id", "INTEGER", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("phone", new f_2.a("phone", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("date", new f_2.a("date", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("imageUrl", new f_2.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("balance", new f_2.a("balance", "TEXT", false, 0, null, 1));
        _columnsGiftCardFromHistoryTable.put("cardNum", new f_2.a("cardNum", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysGiftCardFromHistoryTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesGiftCardFromHistoryTable = new HashSet<f_2.d>(0);
        final f_2 _infoGiftCardFromHistoryTable = new f_2("giftCardFromHistoryTable", _columnsGiftCardFromHistoryTable, _foreignKeysGiftCardFromHistoryTable, _indicesGiftCardFromHistoryTable);
        final f_2 _existingGiftCardFromHistoryTable = f_2.a(_db, "giftCardFromHistoryTable");
        if (! _infoGiftCardFromHistoryTable.equals(_existingGiftCardFromHistoryTable)) {
          return new androidx.room.o.b(false, "giftCardFromHistoryTable(com.zalderia.staff.room.tables.DatabaseGiftCard).\n"
                  + " Expected:\n" + _infoGiftCardFromHistoryTable + "\n"
                  + " Found:\n" + _existingGiftCardFromHistoryTable);
        }
        final HashMap<String, f_2.a> _columnsExtraFieldsTable = new HashMap<String, f_2.a>(3);
        _columnsExtraFieldsTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsExtraFieldsTable.put("key", new f_2.a("key", "TEXT", true, 0, null, 1));
        _columnsExtraFieldsTable.put("value", new f_2.a("value", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysExtraFieldsTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesExtraFieldsTable = new HashSet<f_2.d>(0);
        final f_2 _infoExtraFieldsTable = new f_2("extraFieldsTable", _columnsExtraFieldsTable, _foreignKeysExtraFieldsTable, _indicesExtraFieldsTable);
        final f_2 _existingExtraFieldsTable = f_2.a(_db, "extraFieldsTable");
        if (! _infoExtraFieldsTable.equals(_existingExtraFieldsTable)) {
          return new androidx.room.o.b(false, "extraFieldsTable(com.zalderia.staff.room.tables.ProfileExtraFieldData).\n"
                  + " Expected:\n" + _infoExtraFieldsTable + "\n"
                  + " Found:\n" + _existingExtraFieldsTable);
        }
        final HashMap<String, f_2.a> _columnsKaroFilmsTable = new HashMap<String, f_2.a>(7);
        _columnsKaroFilmsTable.put("internalId", new f_2.a("internalId", "INTEGER", false, 1, null, 1));
        _columnsKaroFilmsTable.put("id", new f_2.a("id", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("description", new f_2.a("description", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("desktop", new f_2.a("desktop", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("genres", new f_2.a("genres", "TEXT", true, 0, null, 1));
        _columnsKaroFilmsTable.put("ordering", new f_2.a("ordering", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysKaroFilmsTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesKaroFilmsTable = new HashSet<f_2.d>(0);
        final f_2 _infoKaroFilmsTable = new f_2("karoFilmsTable", _columnsKaroFilmsTable, _foreignKeysKaroFilmsTable, _indicesKaroFilmsTable);
        final f_2 _existingKaroFilmsTable = f_2.a(_db, "karoFilmsTable");
        if (! _infoKaroFilmsTable.equals(_existingKaroFilmsTable)) {
          return new androidx.room.o.b(false, "karoFilmsTable(com.zalderia.staff.room.tables.DatabaseKaroFilm).\n"
                  + " Expected:\n" + _infoKaroFilmsTable + "\n"
                  + " Found:\n" + _existingKaroFilmsTable);
        }
        final HashMap<String, f_2.a> _columnsGiftCardBackgroundsTable = new HashMap<String, f_2.a>(2);
        // id is both NOT NULL and the primary key (true, 1), matching the INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL declaration.
        _columnsGiftCardBackgroundsTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsGiftCardBackgroundsTable.put("url", new f_2.a("url", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysGiftCardBackgroundsTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesGiftCardBackgroundsTable = new HashSet<f_2.d>(0);
        final f_2 _infoGiftCardBackgroundsTable = new f_2("giftCardBackgroundsTable", _columnsGiftCardBackgroundsTable, _foreignKeysGiftCardBackgroundsTable, _indicesGiftCardBackgroundsTable);
        final f_2 _existingGiftCardBackgroundsTable = f_2.a(_db, "giftCardBackgroundsTable");
        if (! _infoGiftCardBackgroundsTable.equals(_existingGiftCardBackgroundsTable)) {
          return new androidx.room.o.b(false, "giftCardBackgroundsTable(com.zalderia.staff.room.tables.GiftCardBackgroundEntity).\n"
                  + " Expected:\n" + _infoGiftCardBackgroundsTable + "\n"
                  + " Found:\n" + _existingGiftCardBackgroundsTable);
        }
        // Reached only when all sixteen tables match their expected layouts.
        return new androidx.room.o.b(true, null);
      }

      @Override
      public void e(f.t.a.b _db) {
      }
    }, "0c2e58eeb467788833b11b6d19027218", "e4922846ccebe4c0132f134c93bc3e02");
    // The callback built above is handed to the helper configuration. The helper itself is
    // obtained through configuration.a, so this method only assembles the configuration.
    final f.t.a.c.b.a _sqliteConfigBuilder = f.t.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final f.t.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final f.t.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public BankCardDao getBankCardDao() {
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

  @Override
  public CardDao getCardDao() {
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
   * Returns the single ProfileExtraFieldDaoImpl bound to this database.
   */
  @Override
  public ProfileExtraFieldDao getGiftCardDao() {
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
