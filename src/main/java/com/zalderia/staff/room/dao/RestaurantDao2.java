package com.zalderia.staff.room.dao;

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.RestaurantModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.t;
import kotlin.x.d;

/**
 * Data access for restaurantModelTable that only inserts and clears. Nothing here reads rows back.
 */
@SuppressWarnings("unchecked")
public final class RestaurantDao2 implements RestaurantDao {
  private final androidx.room.l_2 __db;

  private final androidx.room.e_2<RestaurantModel> __insertionAdapterOfRestaurantModel;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  private final StringListConverter __stringListConverter = new StringListConverter();

  public RestaurantDao2(androidx.room.l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantModel = new androidx.room.e_2<RestaurantModel>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an internalItemId of 0 into NULL before it is stored, so 0 stands for
        // "no id yet". NULLs never conflict with each other, so inserting the same model twice
        // with id 0 yields two rows unless another constraint matches.
        return "INSERT OR REPLACE INTO `restaurantModelTable` (`internalItemId`,`id`,`feedBackEmail`,`title`,`rating`,`likes`,`pictures`,`deliveryEnabled`,`cuisine`,`deliveryRules`,`managers`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f.t.a.f_2 stmt, RestaurantModel value) {
        // internalItemId is a primitive and is always bound. 0 is the value that nullif drops.
        stmt.S0(1, value.getInternalItemId());
        if (value.getId() == null) {
          stmt.b0(2);
        } else {
          stmt.E(2, value.getId());
        }
        if (value.getFeedBackEmail() == null) {
          stmt.b0(3);
        } else {
          stmt.E(3, value.getFeedBackEmail());
        }
        if (value.getTitle() == null) {
          stmt.b0(4);
        } else {
          stmt.E(4, value.getTitle());
        }
        if (value.getRating() == null) {
          stmt.b0(5);
        } else {
          stmt.g0(5, value.getRating());
        }
        if (value.getLikes() == null) {
          stmt.b0(6);
        } else {
          stmt.S0(6, value.getLikes());
        }
        final String _tmp = __stringListConverter.fromStringList(value.getPictures());
        if (_tmp == null) {
          stmt.b0(7);
        } else {
          stmt.E(7, _tmp);
        }
        // The boolean is stored as 1 for true and 0 for false.
        final int _tmp_1 = value.getDeliveryEnabled() ? 1 : 0;
        stmt.S0(8, _tmp_1);
        if (value.getCuisine() == null) {
          stmt.b0(9);
        } else {
          stmt.E(9, value.getCuisine());
        }
        if (value.getDeliveryRules() == null) {
          stmt.b0(10);
        } else {
          stmt.E(10, value.getDeliveryRules());
        }
        if (value.getManagers() == null) {
          stmt.b0(11);
        } else {
          stmt.E(11, value.getManagers());
        }
      }
    };
    new androidx.room.d<RestaurantModel>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `restaurantModelTable` WHERE `internalItemId` = ?";
      }

      @Override
      public void g(f.t.a.f_2 stmt, RestaurantModel value) {
        stmt.S0(1, value.getInternalItemId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE from restaurantModelTable";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RestaurantModel> list, final d<? super t> continuation) {
    return androidx.room.a.b(__db, true, new Callable<t>() {
      @Override
      public t call() throws Exception {
        __db.c();
        try {
          // All models in the list go in through one call inside try, and h() in finally runs even
          // if one of them throws.
          __insertionAdapterOfRestaurantModel.h(list);
          __db.w();
          return t.a;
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
}
