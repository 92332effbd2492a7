package com.zalderia.ui.delivery.ui.cart.shopcart;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ShopCartModule extends PresenterBinder<ShopCartFragment> {

  @Override public List<moxy.presenter.PresenterField<ShopCartFragment>> a() {
    List<moxy.presenter.PresenterField<ShopCartFragment>> bindings = new ArrayList<>(1);
    bindings.add(new ShopCartPresenterBinding());
    return bindings;
  }

  public class ShopCartPresenterBinding extends moxy.presenter.PresenterField<ShopCartFragment> {

    public ShopCartPresenterBinding() {
      super("presenter", null, ShopCartPresenter.class);
    }

    @Override public void a(ShopCartFragment target, moxy.MvpPresenter presenter) {
      target.presenter = (ShopCartPresenter) presenter;
    }

    @Override public moxy.MvpPresenter<?> d(ShopCartFragment target) {
      return target.createPresenter();
    }
  }
}
