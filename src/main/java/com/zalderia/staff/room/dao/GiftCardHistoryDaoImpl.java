/*
 * Stores gift card history rows in the giftCardFromHistoryTable table of a Room database and reads
 * them back for the GiftCardDao suspend functions. The constructor builds two reusable statements,
 * an insert-or-replace adapter and a delete-all statement. insertAll and deleteAll run these
 * inside a write transaction, and getAll runs a one-shot SELECT that maps each cursor row into a
 * DatabaseGiftCard. Each public method returns through CoroutinesRoom.execute, so callers suspend
 * while Room runs the work, and all three share the one database handle passed in.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalderia.staff.room.tables.DatabaseGiftCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class GiftCardHistoryDaoImpl implements GiftCardDao{
    private final androidx.room.RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement for DatabaseGiftCard, so insertAll reuses one prepared
     * statement for every card in a list instead of preparing SQL per row.
     */
    private final androidx.room.EntityInsertionAdapter<DatabaseGiftCard> __insertionAdapterOfDatabaseGiftCard;

    /**
     * One DELETE statement shared across deleteAll calls; acquire hands it out, and release must
     * give it back before a later call can reuse it.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GiftCardHistoryDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfDatabaseGiftCard = new androidx.room.EntityInsertionAdapter<DatabaseGiftCard>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a card that collides with a stored row on a key overwrites that
                // row instead of failing, so inserting the same list twice does not duplicate
                // keyed rows. The seven placeholders are filled by bind in exactly this column
                // order.
                return "INSERT OR REPLACE INTO `giftCardFromHistoryTable` (`internalId`,`id`,`phone`,`date`,`imageUrl`,`balance`,`cardNum`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseGiftCard value) {
                // Bind positions start at 1 and must line up with the column list above. A boxed
                // null is written as SQL NULL because unboxing it for bindLong would throw
                // NullPointerException.
                if (value.getInternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getInternalId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDate());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImageUrl());
                }
                if (value.getBalance() == null) {
                    stmt.bindNull(6);
                } else {
                    // Balance goes through bindString like the other text fields, so nothing here
                    // checks or parses it as a number.
                    stmt.bindString(6, value.getBalance());
                }
                if (value.getCardNum() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCardNum());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from giftCardFromHistoryTable";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Passing true makes Room treat this as a write and use its transaction dispatcher. The
        // explicit begin and end below still wrap the DELETE so that it commits or rolls back as
        // one unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                database.beginTransaction();
                try {
                    // Removes every row. The affected-row count is discarded, so clearing an
                    // already empty table is not an error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; if the DELETE
                    // threw, the table is left unchanged. The statement is released afterwards,
                    // even on failure, so the next deleteAll can acquire it.
                    database.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<DatabaseGiftCard> cards, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Wrapping the whole list in one transaction makes the insert all-or-nothing. If
                // binding or inserting any card throws, endTransaction rolls back the cards
                // already written. An empty list commits with no change.
                database.beginTransaction();
                try {
                    __insertionAdapterOfDatabaseGiftCard.insert(cards);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<DatabaseGiftCard>> continuation) {
        final String _sql = "SELECT * from giftCardFromHistoryTable";
        // The query takes zero bound arguments. The pooled query object is released in the finally
        // block below, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<DatabaseGiftCard>>() {
            @Override
            public List<DatabaseGiftCard> call() throws Exception {
                // Passing false means no copy of the cursor is made, and null means no
                // cancellation signal, so the query runs to completion.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name rather than by position, so the mapping stays
                    // correct whatever order SELECT * returns them in. A missing column makes
                    // getColumnIndexOrThrow throw instead of reading the wrong field.
                    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
                    // The list is sized from the row count. An empty table yields an empty list,
                    // never null.
                    final List<DatabaseGiftCard> _result = new ArrayList<DatabaseGiftCard>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DatabaseGiftCard _item;
                        final Long _tmpInternalId;
                        // Checking isNull first keeps a NULL key as null instead of taking
                        // whatever number getLong would give for it. Both Long fields use this
                        // pattern.
                        if (_cursor.isNull(_cursorIndexOfInternalId)) {
                            _tmpInternalId = null;
                        } else {
                            _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
                        }
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBalance;
                        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                        final String _tmpCardNum;
                        _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                        _item = new DatabaseGiftCard(_tmpInternalId,_tmpId,_tmpPhone,_tmpDate,_tmpImageUrl,_tmpBalance,_tmpCardNum);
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
