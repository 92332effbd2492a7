package com.zalderia.ui.delivery.ui.cart.shopcart;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class ShopCartPresenterFactory extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> a() {
    return new ShopCartPresenterImpl();
  }
}
