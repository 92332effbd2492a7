/*
 * Provides the view state as a newly built ShopCartPresenterImpl on every request.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class ShopCartPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new ShopCartPresenterImpl();
  }
}
