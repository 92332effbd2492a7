package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.p;

import com.zalderia.staff.models.ReferInfo;
import com.zalderia.staff.room.tables.Refer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.t;
import kotlin.x.d;
import kotlin.z.c.l_2;

/**
 * Room data access for referTable, keyed by internalId. It extends ReferDao instead of
 * implementing an interface, which lets clearAllAndInsert call the inherited body through super.
 */
@SuppressWarnings("unchecked")
public final class ReferDao2 extends ReferDao {
  private final androidx.room.l_2 __db;

  private final androidx.room.e_2<Refer> __insertionAdapterOfRefer;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  private final Refer.Companion.ReferalInfoConverter __referalInfoConverter = new Refer.Companion.ReferalInfoConverter();

  public ReferDao2(androidx.room.l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRefer = new androidx.room.e_2<Refer>(__db) {
      @Override
      public String d() {
        // On a key conflict the old row is replaced. If a list passed to insertAll repeats an
        // internalId, the later element wins.
        return "INSERT OR REPLACE INTO `referTable` (`internalId`,`level`,`referalInfoPerTimes`) VALUES (?,?,?)";
      }

      @Override
      public void g(f.t.a.f_2 stmt, Refer value) {
        if (value.getInternalId() == null) {
          stmt.b0(1);
        } else {
          stmt.S0(1, value.getInternalId());
        }
        if (value.getLevel() == null) {
          stmt.b0(2);
        } else {
          stmt.S0(2, value.getLevel());
        }
        // The list of ReferInfo is stored as one string. fromJsonString on the read side has to
        // accept exactly what toJsonString writes here.
        final String _tmp = __referalInfoConverter.toJsonString(value.getReferalInfoPerTimes());
        if (_tmp == null) {
          stmt.b0(3);
        } else {
          stmt.E(3, _tmp);
        }
      }
    };
    new androidx.room.d<Refer>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `referTable` WHERE `internalId` = ?";
      }

      @Override
      public void g(f.t.a.f_2 stmt, Refer value) {
        if (value.getInternalId() == null) {
          stmt.b0(1);
        } else {
          stmt.S0(1, value.getInternalId());
        }
      }
    };
    new androidx.room.d<Refer>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `referTable` SET `internalId` = ?,`level` = ?,`referalInfoPerTimes` = ? WHERE `internalId` = ?";
      }

      @Override
      public void g(f.t.a.f_2 stmt, Refer value) {
        if (value.getInternalId() == null) {
          stmt.b0(1);
        } else {
          stmt.S0(1, value.getInternalId());
        }
        if (value.getLevel() == null) {
          stmt.b0(2);
        } else {
          stmt.S0(2, value.getLevel());
        }
        final String _tmp = __referalInfoConverter.toJsonString(value.getReferalInfoPerTimes());
        if (_tmp == null) {
          stmt.b0(3);
        } else {
          stmt.E(3, _tmp);
        }
        if (value.getInternalId() == null) {
          stmt.b0(4);
        } else {
          stmt.S0(4, value.getInternalId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE from referTable";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<Refer> list, final d<? super List<Long>> continuation) {
    return androidx.room.a.b(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.c();
        try {
          // The whole list goes through one call inside try. _result is returned from inside try,
          // so h() in finally still runs first.
          List<Long> _result = __insertionAdapterOfRefer.j(list);
          __db.w();
          return _result;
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

  @Override
  public Object getAll(final d<? super List<Refer>> continuation) {
    final String _sql = "SELECT * from referTable";
    final p _statement = p.e(_sql, 0);
    return androidx.room.a.b(__db, false, new Callable<List<Refer>>() {
      @Override
      public List<Refer> call() throws Exception {
        final Cursor _cursor = androidx.room.w.c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = androidx.room.w.b.b(_cursor, "internalId");
          final int _cursorIndexOfLevel = androidx.room.w.b.b(_cursor, "level");
          final int _cursorIndexOfReferalInfoPerTimes = androidx.room.w.b.b(_cursor, "referalInfoPerTimes");
          final List<Refer> _result = new ArrayList<Refer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Refer _item;
            final Long _tmpInternalId;
            // getLong returns a primitive and can't express NULL. The isNull check keeps a missing
            // internalId as null instead of turning it into a number, and level is handled the
            // same way.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final List<ReferInfo> _tmpReferalInfoPerTimes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReferalInfoPerTimes);
            _tmpReferalInfoPerTimes = __referalInfoConverter.fromJsonString(_tmp);
            _item = new Refer(_tmpInternalId,_tmpLevel,_tmpReferalInfoPerTimes);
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

  // Runs the inherited implementation inside a single database transaction.
  @Override
  public Object clearAllAndInsert(final List<Refer> list, final d<? super t> continuation) {
    return androidx.room.m_2.c(__db, new l_2<d<? super t>, Object>() {
      @Override
      public Object p(d<? super t> __cont) {
        // The call must go through super. An unqualified call would land back in this override and
        // recurse without end.
        return ReferDao2.super.clearAllAndInsert(list,__cont);
      }
    }, continuation);
  }
}
