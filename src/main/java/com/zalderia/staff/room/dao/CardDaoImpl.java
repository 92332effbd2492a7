/*
 * Carries out CardDao's reads and writes on cardTable. Insert and update both fill positions 1 to
 * 16 through bindCard, and update adds the id again at 17 for its WHERE clause. Both reads share
 * SELECT_ALL and selectAll, and readCards maps rows back by position. Each write runs in its own
 * transaction, which endTransaction commits only if setTransactionSuccessful was reached.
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

import com.zalderia.staff.room.tables.DatabaseCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for cardTable. The INSERT, UPDATE and SELECT column lists, bindCard and
 * readCards all follow the table's column order.
 */
public final class CardDaoImpl implements CardDao {
  // Columns are named in table order, so readCards can read them by position.
  private static final String SELECT_ALL = "SELECT code,message,cardNum,phone,id,firstName,lastName,email,balance,amount,stars,starGoodsCount,updateTime,middleName,birthDate,cardMask FROM cardTable";

  /**
   * Every statement, adapter and transaction in this class runs on this database.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused. Its INSERT OR REPLACE text means a card clashing with a stored row on a
   * unique key replaces that row.
   */
  private final EntityInsertionAdapter<DatabaseCard> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseCard> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public CardDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseCard>(database) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders in bindCard's order. A column change must touch this
        // text, the UPDATE text, SELECT_ALL, bindCard and readCards together.
        return "INSERT OR REPLACE INTO `cardTable` (`code`,`message`,`cardNum`,`phone`,`id`,`firstName`,`lastName`,`email`,`balance`,`amount`,`stars`,`starGoodsCount`,`updateTime`,`middleName`,`birthDate`,`cardMask`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseCard entity) {
        bindCard(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseCard>(database) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure stops the statement and throws. The caller's
        // transaction is then never marked successful, and endTransaction rolls it back.
        return "UPDATE OR ABORT `cardTable` SET `code` = ?,`message` = ?,`cardNum` = ?,`phone` = ?,`id` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`balance` = ?,`amount` = ?,`stars` = ?,`starGoodsCount` = ?,`updateTime` = ?,`middleName` = ?,`birthDate` = ?,`cardMask` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseCard entity) {
        bindCard(statement, entity);
        // Position 17 is the WHERE id. Example: id 42 runs SET … id = 42 WHERE id = 42. With a
        // null id, WHERE id = NULL matches no row, so nothing changes.
        bindNullable(statement, 17, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM cardTable";
      }
    };
  }

  /**
   * Fills the first sixteen positions in table column order, which both adapters' column lists
   * rely on.
   */
  private static void bindCard(SupportSQLiteStatement statement, DatabaseCard entity) {
    statement.bindString(1, entity.getCode());
    statement.bindString(2, entity.getMessage());
    statement.bindString(3, entity.getCardNum());
    statement.bindString(4, entity.getPhone());
    bindNullable(statement, 5, entity.getId());
    bindNullable(statement, 6, entity.getFirstName());
    bindNullable(statement, 7, entity.getLastName());
    bindNullable(statement, 8, entity.getEmail());
    statement.bindDouble(9, entity.getBalance());
    statement.bindDouble(10, entity.getAmount());
    statement.bindDouble(11, entity.getStars());
    statement.bindLong(12, entity.getStarGoodsCount());
    statement.bindLong(13, entity.getUpdateTime());
    bindNullable(statement, 14, entity.getMiddleName());
    bindNullable(statement, 15, entity.getBirthDate());
    bindNullable(statement, 16, entity.getCardMask());
  }

  /**
   * Binds NULL for null, a long for a Long, and a string otherwise. Any other type, such as an
   * Integer, fails the String cast with ClassCastException.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, Object value) {
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof Long) {
      statement.bindLong(index, (Long) value);
    } else {
      statement.bindString(index, (String) value);
    }
  }

  private static List<DatabaseCard> readCards(Cursor cursor) {
    final List<DatabaseCard> result = new ArrayList<DatabaseCard>(cursor.getCount());
    while (cursor.moveToNext()) {
      // Only position 4 is checked with isNull, so a stored NULL id comes back as null rather than
      // as a number.
      result.add(new DatabaseCard(
          cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.getString(5), cursor.getString(6), cursor.getString(7),
          cursor.getFloat(8), cursor.getFloat(9), cursor.getFloat(10),
          cursor.getInt(11), cursor.getLong(12),
          cursor.getString(13), cursor.getString(14), cursor.getString(15)));
    }
    return result;
  }

  /**
   * Wraps one run of the query. With release set to true, the statement returns to Room's pool
   * after the first run, so such a Callable must run only once.
   */
  private Callable<List<DatabaseCard>> selectAll(final RoomSQLiteQuery statement, final boolean release) {
    return new Callable<List<DatabaseCard>>() {
      @Override
      public List<DatabaseCard> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          return readCards(cursor);
        } finally {
          cursor.close();
          if (release) {
            statement.release();
          }
        }
      }
    };
  }

  @Override
  public Object getAll(Continuation<? super List<DatabaseCard>> continuation) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    // The false flag runs the read outside a transaction. The statement is released after this
    // single run.
    return CoroutinesRoom.execute(database, false, selectAll(statement, true), continuation);
  }

  @Override
  public Flow<List<DatabaseCard>> getAllFlow() {
    // The Flow re-runs the query on every change, so its statement is never released.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    // The flow watches cardTable and runs the same Callable again each time a write invalidates
    // that table.
    return CoroutinesRoom.createFlow(database, false, new String[]{"cardTable"}, selectAll(statement, false));
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released after endTransaction, so it
        // returns to the shared holder on both success and failure.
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
  public Object insert(final DatabaseCard card, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // write back.
          insertionAdapter.insert(card);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseCard card, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped here. An update whose id
          // matches no row therefore completes without any error.
          updateAdapter.handle(card);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
