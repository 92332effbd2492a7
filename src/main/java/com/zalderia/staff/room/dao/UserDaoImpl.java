/*
 * Persists User rows in userTable and reads them back through Room as suspending calls. insert
 * replaces any conflicting row, deleteAll empties the table, and getAll reads every row once into
 * a list, with the two writes each run inside their own transaction. Field values go to numbered
 * placeholders in the column order of the SQL text and return by column name from the cursor.
 * hasPlasticCard is the only field bound without a null check, always stored as 1 or 0.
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

import com.zalderia.staff.room.tables.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database on which every statement runs and every transaction begins and ends.
  private final RoomDatabase database;

  // Reused compiled INSERT OR REPLACE, so inserting a user whose key already exists overwrites
  // that row.
  private final EntityInsertionAdapter<User> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Column order sets the bind indices: internalId is 1 and rrn is 8.
        return "INSERT OR REPLACE INTO `userTable` (`internalId`,`firstName`,`surName`,`phoneNumber`,`email`,`hasPlasticCard`,`plasticCardNumber`,`rrn`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        // A null internalId is stored as SQL NULL; the String fields below follow the same
        // null-to-NULL rule.
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getInternalId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirstName());
        }
        if (entity.getSurName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSurName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        final int _tmp;
        // Bound without a null check, so this column always holds 1 for true or 0 for false, never
        // NULL.
        _tmp = entity.getHasPlasticCard() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getPlasticCardNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlasticCardNumber());
        }
        if (entity.getRrn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRrn());
        }
      }
    };
    // The update adapter is built but never kept or used
    new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        // The key appears twice: internalId is written as index 1 and matched in the WHERE clause
        // as index 9, both taken from the same entity value.
        return "UPDATE OR ABORT `userTable` SET `internalId` = ?,`firstName` = ?,`surName` = ?,`phoneNumber` = ?,`email` = ?,`hasPlasticCard` = ?,`plasticCardNumber` = ?,`rrn` = ? WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getInternalId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirstName());
        }
        if (entity.getSurName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSurName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        final int _tmp;
        _tmp = entity.getHasPlasticCard() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getPlasticCardNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlasticCardNumber());
        }
        if (entity.getRrn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRrn());
        }
        if (entity.getInternalId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getInternalId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every user row is removed.
        final String query = "DELETE from userTable";
        return query;
      }
    };
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired per call and released in finally after the transaction
        // ends, even on failure.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final User user, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A single user is still wrapped in a transaction so that the insert commits or rolls back
        // as one unit.
        database.beginTransaction();
        try {
          insertionAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<User>> continuation) {
    final String _sql = "SELECT * from userTable";
    // No placeholders, so zero bind arguments; the query object is released at the end of this one
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A one-shot snapshot read run outside a transaction; later changes to the table are not
    // observed.
    return CoroutinesRoom.execute(database, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are resolved by name before the loop, and a missing column throws here instead
          // of reading wrong data.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHasPlasticCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPlasticCard");
          final int _cursorIndexOfPlasticCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plasticCardNumber");
          final int _cursorIndexOfRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "rrn");
          // An empty table returns an empty list rather than null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpSurName;
            _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final boolean _tmpHasPlasticCard;
            final int _tmp;
            // Read without an isNull check since writes always store 0 or 1; any non-zero value
            // maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfHasPlasticCard);
            _tmpHasPlasticCard = _tmp != 0;
            final String _tmpPlasticCardNumber;
            _tmpPlasticCardNumber = _cursor.getString(_cursorIndexOfPlasticCardNumber);
            final String _tmpRrn;
            _tmpRrn = _cursor.getString(_cursorIndexOfRrn);
            // Arguments must follow the User constructor's parameter order, which matches the
            // column order of the insert.
            _item = new User(_tmpInternalId,_tmpFirstName,_tmpSurName,_tmpPhoneNumber,_tmpEmail,_tmpHasPlasticCard,_tmpPlasticCardNumber,_tmpRrn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike the flow query, this query runs once, so cursor and query are both freed in
          // finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
