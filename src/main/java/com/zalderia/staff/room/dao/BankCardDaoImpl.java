/*
 * Room data access for bankCardTable. The constructor prepares three statement adapters:
 * insert-or-replace, delete by bindingId, and update by bindingId. All share one column order and
 * one converter that stores BankCardState as an int. Each write runs its adapter inside an
 * explicit transaction through CoroutinesRoom.execute, so it is a suspend call whose continuation
 * gets Unit. getAll reads every row once. getAllFlow re-runs the same query and emits a new list
 * whenever the table changes. Both map each row column by column into DatabaseBankCardData, with
 * bindingId as a nullable Long.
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

import com.zalderia.staff.domain.BankCardState;
import com.zalderia.staff.room.tables.DatabaseBankCardData;
import com.zalderia.staff.room.tables.DatabaseBankCardStateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BankCardDaoImpl implements BankCardDao {
  /**
   * The database every statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseBankCardData> ___insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseBankCardData> ___deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseBankCardData> ___updateAdapter;

  /**
   * One converter instance serves both the binds and the reads, so an int written for a state
   * decodes back to the same state.
   */
  private final DatabaseBankCardStateConverter stateConverter = new DatabaseBankCardStateConverter();

  public BankCardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.___insertionAdapter = new EntityInsertionAdapter<DatabaseBankCardData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose bindingId already exists is overwritten rather than
        // rejected. The placeholder order 1 to 9 must match the indices used in bind() below.
        return "INSERT OR REPLACE INTO `bankCardTable` (`bindingId`,`cardMask`,`paymentSystem`,`cardHolder`,`bankName`,`expiryDate`,`bindingState`,`limitPay`,`paymentWay`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        // Each nullable column binds SQL NULL when its getter returns null; indices 2 to 6 and 9
        // follow the same pattern.
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }
        if (value.getCardMask() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardMask());
        }
        if (value.getPaymentSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentSystem());
        }
        if (value.getCardHolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardHolder());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        // bindingState and limitPay are bound with no null check: the state goes through
        // stateConverter.toInt first.
        stmt.bindLong(7, BankCardDaoImpl.this.stateConverter.toInt(value.getBindingState()));
        stmt.bindLong(8, value.getLimitPay());
        if (value.getPaymentWay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentWay());
        }
      }
    };
    this.___deleteAdapter = new EntityDeletionOrUpdateAdapter<DatabaseBankCardData>(__db) {
      @Override
      public String createQuery() {
        // Only bindingId identifies the row, so the other fields of the passed object have no
        // effect. A null id binds NULL, and "= NULL" matches no row in SQL.
        return "DELETE FROM `bankCardTable` WHERE `bindingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }
      }
    };
    this.___updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseBankCardData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an exception. bindingId
        // appears both in SET and in WHERE.
        return "UPDATE OR ABORT `bankCardTable` SET `bindingId` = ?,`cardMask` = ?,`paymentSystem` = ?,`cardHolder` = ?,`bankName` = ?,`expiryDate` = ?,`bindingState` = ?,`limitPay` = ?,`paymentWay` = ? WHERE `bindingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }
        if (value.getCardMask() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardMask());
        }
        if (value.getPaymentSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentSystem());
        }
        if (value.getCardHolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardHolder());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        stmt.bindLong(7, BankCardDaoImpl.this.stateConverter.toInt(value.getBindingState()));
        stmt.bindLong(8, value.getLimitPay());
        if (value.getPaymentWay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentWay());
        }
        // Index 10 is the WHERE key. It is bound from the same getter as index 1, so the row is
        // found by its id and the id is written back unchanged.
        if (value.getBindingId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBindingId());
        }
      }
    };
    // The delete-all statement is created but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE from bankCardTable";
        return query;
      }
    };
  }

  /**
   * With a true flag, Room runs the callable on its transaction dispatcher. The begin/end pair
   * makes the whole list commit together or roll back together.
   */
  @Override
  public Object insertAll(final List<DatabaseBankCardData> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities go through one prepared statement. If two share a bindingId, the later
          // one replaces the earlier.
          ___insertionAdapter.insert(entities);
          // This is reached only if every insert succeeded. endTransaction in the finally block
          // commits when the transaction is marked successful and rolls back otherwise.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * A single-row form of insertAll, with the same replace-on-conflict rule and transaction
   * handling.
   */
  @Override
  public Object insert(final DatabaseBankCardData entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          ___insertionAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by bindingId inside a transaction. The count of affected rows returned by handle is
   * not passed on, so deleting a row that is absent still completes normally.
   */
  @Override
  public Object delete(final DatabaseBankCardData ds, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          ___deleteAdapter.handle(ds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites every column of the row with the same bindingId. If no row matches, nothing changes
   * and no error is raised.
   */
  @Override
  public Object update(final DatabaseBankCardData ds, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          ___updateAdapter.handle(ds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<DatabaseBankCardData>> continuation) {
    final String _sql = "SELECT * from bankCardTable";
    // The query has no placeholders, so the argument count is 0. The statement comes from Room's
    // shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A false flag means this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseBankCardData>>() {
      @Override
      public List<DatabaseBankCardData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop. A missing column throws,
          // so renaming a column in the table breaks this read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bindingId");
          final int _cursorIndexOfCardMask = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBindingState = CursorUtil.getColumnIndexOrThrow(_cursor, "bindingState");
          final int _cursorIndexOfLimitPay = CursorUtil.getColumnIndexOrThrow(_cursor, "limitPay");
          final int _cursorIndexOfPaymentWay = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentWay");
          // The list is sized to the row count up front, so it does not need to grow while rows
          // are added.
          final List<DatabaseBankCardData> _result = new ArrayList<DatabaseBankCardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpBindingId;
            // bindingId is a boxed Long, so NULL is checked explicitly. getInt or getLong alone
            // could not return null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCardMask;
            _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            final String _tmpPaymentSystem;
            _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            final BankCardState _tmpBindingState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBindingState);
            // The stored int is decoded by the same converter that encoded it in the insert and
            // update binds.
            _tmpBindingState = stateConverter.toBankCardState(_tmp);
            final int _tmpLimitPay;
            _tmpLimitPay = _cursor.getInt(_cursorIndexOfLimitPay);
            final String _tmpPaymentWay;
            _tmpPaymentWay = _cursor.getString(_cursorIndexOfPaymentWay);
            // The argument order must match the DatabaseBankCardData constructor; it follows the
            // table's column order.
            final DatabaseBankCardData _item = new DatabaseBankCardData(_tmpBindingId,_tmpCardMask,_tmpPaymentSystem,_tmpCardHolder,_tmpBankName,_tmpExpiryDate,_tmpBindingState,_tmpLimitPay,_tmpPaymentWay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool even if mapping throws.
          // Each getAll call acquires its own statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DatabaseBankCardData>> getAllFlow() {
    final String _sql = "SELECT * from bankCardTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches bankCardTable. After any write that changes the table, such as insert,
    // update or delete above, Room re-runs this callable and emits the new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"bankCardTable"}, new Callable<List<DatabaseBankCardData>>() {
      @Override
      public List<DatabaseBankCardData> call() throws Exception {
        // The row mapping is identical to getAll and must be kept in step with it when columns
        // change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bindingId");
          final int _cursorIndexOfCardMask = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBindingState = CursorUtil.getColumnIndexOrThrow(_cursor, "bindingState");
          final int _cursorIndexOfLimitPay = CursorUtil.getColumnIndexOrThrow(_cursor, "limitPay");
          final int _cursorIndexOfPaymentWay = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentWay");
          final List<DatabaseBankCardData> _result = new ArrayList<DatabaseBankCardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpBindingId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCardMask;
            _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            final String _tmpPaymentSystem;
            _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            final BankCardState _tmpBindingState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBindingState);
            _tmpBindingState = stateConverter.toBankCardState(_tmp);
            final int _tmpLimitPay;
            _tmpLimitPay = _cursor.getInt(_cursorIndexOfLimitPay);
            final String _tmpPaymentWay;
            _tmpPaymentWay = _cursor.getString(_cursorIndexOfPaymentWay);
            final DatabaseBankCardData _item = new DatabaseBankCardData(_tmpBindingId,_tmpCardMask,_tmpPaymentSystem,_tmpCardHolder,_tmpBankName,_tmpExpiryDate,_tmpBindingState,_tmpLimitPay,_tmpPaymentWay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because every re-run of this flow reuses the same
          // statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
