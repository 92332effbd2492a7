package com.zalderia.ui.delivery.ui.checkout;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class DeliveryCheckoutPresenterFactory extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> a() {
    return new DeliveryCheckoutPresenterImpl();
  }
}
