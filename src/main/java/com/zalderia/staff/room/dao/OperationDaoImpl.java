/*
 * Keeps Operation records in operationTable: insertAll writes a batch, deleteAll clears the table
 * and getAll reads every row back once. The constructor prepares one insert-or-replace adapter and
 * one delete statement against the given database. The two write methods run those statements in
 * their own transaction through CoroutinesRoom.execute, and getAll maps each cursor row into a new
 * Operation. Every field except internalId is stored and read as text, including the amount
 * columns, so this class does no numeric conversion.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalderia.staff.room.tables.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OperationDaoImpl implements OperationDao {

    private final androidx.room.RoomDatabase database;

    /**
     * Binds the nine Operation fields of each row and is reused for every element of a list passed
     * to insertAll.
     */
    private final androidx.room.EntityInsertionAdapter<Operation> operationInsertionAdapter;

    /**
     * A shared DELETE for operationTable that deleteAll must acquire and then release, even when
     * it fails.
     */
    private final androidx.room.SharedSQLiteStatement operationDeleteAdapter;

    public OperationDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.operationInsertionAdapter = new androidx.room.EntityInsertionAdapter<Operation>(database) {
            @Override
            public String createQuery() {
                // Nine columns in a fixed order; positions 1 to 9 in bind map to them one for one.
                // OR REPLACE overwrites a stored operation on a key conflict instead of aborting
                // the batch.
                return "INSERT OR REPLACE INTO `operationTable` (`internalId`,`place`,`dateOperation`,`amountEarn`,`amountSpend`,`type`,`state`,`amount`,`extraAmount`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Operation value) {
                // A null internalId is written as SQL NULL; calling bindLong directly would unbox
                // null and throw.
                if (value.getInternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getInternalId());
                }
                if (value.getPlace() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPlace());
                }
                if (value.getDateOperation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDateOperation());
                }
                // The amount fields go through bindString without parsing, so this class never
                // checks that they hold numbers.
                if (value.getAmountEarn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAmountEarn());
                }
                if (value.getAmountSpend() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAmountSpend());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getState() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getState());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAmount());
                }
                if (value.getExtraAmount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtraAmount());
                }
            }
        };
        this.operationDeleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from operationTable";
                return _query;
            }
        };
    }


    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Passing true marks this as a write for Room. The explicit transaction below makes the
        // DELETE commit or roll back as one step.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = operationDeleteAdapter.acquire();
                database.beginTransaction();
                try {
                    // Every row is removed and the count of deleted rows is ignored, so an empty
                    // table is fine.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction first rolls back on failure. Releasing the statement
                    // afterwards frees it for the next deleteAll call, even after an exception.
                    database.endTransaction();
                    operationDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Operation> operations, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole list: a failure on any operation rolls back
                // those already inserted. An empty list commits with no change.
                database.beginTransaction();
                try {
                    operationInsertionAdapter.insert(operations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<Operation>> continuation) {
        final String _sql = "SELECT * from operationTable";
        // No arguments are bound. This pooled query object is released in the finally block, after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<Operation>>() {
            @Override
            public List<Operation> call() throws Exception {
                // No cursor copy and no cancellation signal; the query reads the whole table.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Name-based lookups keep each field tied to its own column whatever order
                    // SELECT * uses; a missing column throws before any row is read.
                    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfDateOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOperation");
                    final int _cursorIndexOfAmountEarn = CursorUtil.getColumnIndexOrThrow(_cursor, "amountEarn");
                    final int _cursorIndexOfAmountSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "amountSpend");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfExtraAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "extraAmount");
                    // Sized from the row count, so an empty table returns an empty list.
                    final List<Operation> _result = new ArrayList<Operation>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Operation _item;
                        final Long _tmpInternalId;
                        // internalId is the only numeric column, so it is the only one that needs
                        // an isNull check before getLong.
                        if (_cursor.isNull(_cursorIndexOfInternalId)) {
                            _tmpInternalId = null;
                        } else {
                            _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
                        }
                        final String _tmpPlace;
                        _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        final String _tmpDateOperation;
                        _tmpDateOperation = _cursor.getString(_cursorIndexOfDateOperation);
                        final String _tmpAmountEarn;
                        _tmpAmountEarn = _cursor.getString(_cursorIndexOfAmountEarn);
                        final String _tmpAmountSpend;
                        _tmpAmountSpend = _cursor.getString(_cursorIndexOfAmountSpend);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final String _tmpExtraAmount;
                        _tmpExtraAmount = _cursor.getString(_cursorIndexOfExtraAmount);
                        // The arguments must follow the Operation constructor order. All but the
                        // first are Strings, so swapping two of them would still compile but
                        // silently mix up columns such as amountEarn and amountSpend.
                        _item = new Operation(_tmpInternalId,_tmpPlace,_tmpDateOperation,_tmpAmountEarn,_tmpAmountSpend,_tmpType,_tmpState,_tmpAmount,_tmpExtraAmount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object goes back to the pool only after the cursor is closed, and
                    // this happens even when mapping a row throws.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
