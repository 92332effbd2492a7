/*
 * Fills ShopCartFragment's presenter field through a single binding. The binding asks the
 * fragment's createPresenter for the instance and casts it to ShopCartPresenter when assigning.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFragment$$PresentersBinder extends PresenterBinder<ShopCartFragment> {

  @Override public List<moxy.presenter.PresenterField<? super ShopCartFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super ShopCartFragment>> bindings = new ArrayList<>(1);
    bindings.add(new ShopCartPresenterBinding());
    return bindings;
  }

  public class ShopCartPresenterBinding extends moxy.presenter.PresenterField<ShopCartFragment> {

    public ShopCartPresenterBinding() {
      super("presenter", null, ShopCartPresenter.class);
    }

    @Override public void bind(ShopCartFragment target, moxy.MvpPresenter presenter) {
      // A presenter of any other type makes this cast throw ClassCastException.
      target.presenter = (ShopCartPresenter) presenter;
    }

    @Override public moxy.MvpPresenter<?> providePresenter(ShopCartFragment target) {
      // The fragment builds the instance, so whatever it passes in at construction reaches the
      // presenter.
      return target.createPresenter();
    }
  }
}
