/*
 * Persists news items and films in two Room tables, newsItemTable and karoFilmsTable, and exposes
 * each table as a Flow that emits the whole list again whenever that table changes. Each table has
 * its own insert-or-replace adapter and delete-all statement, built once in the constructor and
 * run by the suspend insert and delete methods inside a write transaction. The list-valued fields
 * points, images and genres pass through the shared StringListConverter: they become one string
 * when bound and are turned back into a list when read. A committed write to one table re-runs
 * only that table's Flow query, so the news and film streams update independently.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.DatabaseKaroFilm;
import com.zalderia.staff.room.tables.DatabaseNewsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NewsAndFilmsDaoImpl implements KaroFilmNewsDao {

    private final androidx.room.RoomDatabase database;
    /**
     * One converter both writes and reads the list columns. fromStringList and toStringList must
     * stay inverses of each other, or stored lists will not come back the same.
     */
    private final StringListConverter converter = new StringListConverter();
    /**
     * Writes DatabaseNewsItem rows and is shared by every insertAllNews call.
     */
    private final androidx.room.EntityInsertionAdapter<DatabaseNewsItem> newsItemInsertionAdapter;

    /**
     * A reused DELETE for newsItemTable; each deleteAllNews call acquires it and releases it
     * again.
     */
    private final androidx.room.SharedSQLiteStatement newsItemDeleteAdapter;

    /**
     * Writes DatabaseKaroFilm rows and is shared by every insertAllFilms call.
     */
    private final androidx.room.EntityInsertionAdapter<DatabaseKaroFilm> karoFilmInsertionAdapter;

    /**
     * A reused DELETE for karoFilmsTable, acquired and released by each deleteAllFilms call.
     */
    private final androidx.room.SharedSQLiteStatement karoFilmDeleteAdapter;

    public NewsAndFilmsDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.newsItemInsertionAdapter = new androidx.room.EntityInsertionAdapter<DatabaseNewsItem>(database) {
            @Override
            public String createQuery() {
                // Six columns, filled by position in bind below. OR REPLACE lets an item sent
                // again overwrite the stored row with the same key instead of aborting the batch.
                return "INSERT OR REPLACE INTO `newsItemTable` (`internalId`,`title`,`content`,`networkId`,`points`,`images`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseNewsItem value) {
                if (value.getInternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getInternalId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                if (value.getNetworkId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNetworkId());
                }
                // points is flattened to a single string by the converter. A null result is stored
                // as SQL NULL, and getAllNewsFlow reads the column back with toStringList on the
                // same converter.
                final String _tmp = converter.fromStringList(value.getPoints());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1 = converter.fromStringList(value.getImages());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
            }
        };
        this.newsItemDeleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from newsItemTable";
                return _query;
            }
        };
        this.karoFilmInsertionAdapter = new androidx.room.EntityInsertionAdapter<DatabaseKaroFilm>(database) {
            @Override
            public String createQuery() {
                // Seven columns. Here the film id is text and is bound with bindString, while
                // internalId stays numeric.
                return "INSERT OR REPLACE INTO `karoFilmsTable` (`internalId`,`id`,`name`,`description`,`desktop`,`genres`,`ordering`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseKaroFilm value) {
                if (value.getInternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getInternalId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getDesktop() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDesktop());
                }
                // genres is flattened the same way as the news lists and is read back with
                // toStringList in getAllFilmsFlow.
                final String _tmp = converter.fromStringList(value.getGenres());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // ordering has no null branch. getOrdering is bound directly with bindLong and
                // read back with getInt, so every row written here carries a number.
                stmt.bindLong(7, value.getOrdering());
            }
        };
        this.karoFilmDeleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from karoFilmsTable";
                return _query;
            }
        };

    }

    @Override
    public Object deleteAllNews(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Clears only newsItemTable and leaves films untouched. After the commit, Room's
        // invalidation re-runs the getAllNewsFlow query, so its collectors receive an empty list.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = newsItemDeleteAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Whether or not the DELETE succeeded, this block ends the transaction first,
                    // rolling back on failure, and then returns the shared statement.
                    database.endTransaction();
                    newsItemDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAllNews(final List<DatabaseNewsItem> items, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in as one transaction, so observers of newsItemTable see
                // none of it or all of it. deleteAllNews and insertAllNews are separate
                // transactions, so a collector may see an empty list between a delete and the
                // following insert.
                database.beginTransaction();
                try {
                    newsItemInsertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<DatabaseKaroFilm>> getAllFilmsFlow() {
        final String _sql = "SELECT * from karoFilmsTable";
        // The query object is acquired once per Flow, not once per emission, because the Callable
        // below runs again after every change to karoFilmsTable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false runs the query outside a transaction. The table array names what Room
        // watches, so a write to newsItemTable does not re-run this query.
        return CoroutinesRoom.createFlow(database, false, new String[] {"karoFilmsTable"}, new Callable<List<DatabaseKaroFilm>>() {
            @Override
            public List<DatabaseKaroFilm> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are resolved by name on every run; if the table lacks any of these
                    // seven, the Flow fails with an exception instead of emitting.
                    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "desktop");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final List<DatabaseKaroFilm> _result = new ArrayList<DatabaseKaroFilm>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DatabaseKaroFilm _item;
                        final Long _tmpInternalId;
                        if (_cursor.isNull(_cursorIndexOfInternalId)) {
                            _tmpInternalId = null;
                        } else {
                            _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
                        }
                        final String _tmpId;
                        // Text columns are read directly with getString. Only internalId needs the
                        // isNull check, because getLong returns a primitive that cannot hold null.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpDesktop;
                        _tmpDesktop = _cursor.getString(_cursorIndexOfDesktop);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGenres);

                        final List<String> _tmpGenres;
                        // A NULL genres column is passed to toStringList as whatever getString
                        // returns for it.
                        _tmpGenres = converter.toStringList(_tmp);
                        final int _tmpOrdering;
                        // getInt reads back the value that bind stored with bindLong from the int
                        // ordering field.
                        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
                        _item = new DatabaseKaroFilm(_tmpInternalId,_tmpId,_tmpName,_tmpDescription,_tmpDesktop,_tmpGenres,_tmpOrdering);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object must outlive each run,
                    // because the Flow calls this Callable again on every change.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released when the garbage collector finalizes this Callable, after
                // the Flow no longer references it, rather than after each run.
                _statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<DatabaseNewsItem>> getAllNewsFlow() {
        final String _sql = "SELECT * from newsItemTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches newsItemTable only, so film writes never cause a news emission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"newsItemTable"}, new Callable<List<DatabaseNewsItem>>() {
            @Override
            public List<DatabaseNewsItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final List<DatabaseNewsItem> _result = new ArrayList<DatabaseNewsItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DatabaseNewsItem _item;
                        final Long _tmpInternalId;
                        if (_cursor.isNull(_cursorIndexOfInternalId)) {
                            _tmpInternalId = null;
                        } else {
                            _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final Integer _tmpNetworkId;
                        // networkId can be NULL, so it is checked before getInt and kept as a null
                        // Integer instead of a number.
                        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
                            _tmpNetworkId = null;
                        } else {
                            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                        }
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPoints);
                        final List<String> _tmpPoints;
                        // points and images pass through toStringList the same way genres does.
                        // What a NULL column turns into is up to the converter.
                        _tmpPoints = converter.toStringList(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfImages);
                        final List<String> _tmpImages;
                        _tmpImages = converter.toStringList(_tmp_1);

                        // The arguments follow the DatabaseNewsItem constructor order; several are
                        // Strings or List<String>, so swapping two of them would still compile but
                        // mix up the fields.
                        _item = new DatabaseNewsItem(_tmpInternalId,_tmpTitle,_tmpContent,_tmpNetworkId,_tmpPoints,_tmpImages);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAllFilms(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Clears only karoFilmsTable, so getAllFilmsFlow emits again and getAllNewsFlow does not.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = karoFilmDeleteAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    karoFilmDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAllFilms(final List<DatabaseKaroFilm> films, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Films whose keys collide with stored rows replace those rows. If an insert
                    // throws partway through, the whole list is rolled back.
                    karoFilmInsertionAdapter.insert(films);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
