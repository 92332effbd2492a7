package com.zalderia.ui.delivery.ui.cart.shopcart;

import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

public class ShopCartModule extends i_2<ShopCartFragment> {

  @Override public List<g.b.a.m.a<ShopCartFragment>> a() {
    List<g.b.a.m.a<ShopCartFragment>> bindings = new ArrayList<>(1);
    bindings.add(new ShopCartPresenterBinding());
    return bindings;
  }

  public class ShopCartPresenterBinding extends g.b.a.m.a<ShopCartFragment> {

    public ShopCartPresenterBinding() {
      super("presenter", null, ShopCartPresenter.class);
    }

    @Override public void a(ShopCartFragment target, g.b.a.f_2 presenter) {
      target.presenter = (ShopCartPresenter) presenter;
    }

    @Override public g.b.a.f_2<?> d(ShopCartFragment target) {
      return target.createPresenter();
    }
  }
}
