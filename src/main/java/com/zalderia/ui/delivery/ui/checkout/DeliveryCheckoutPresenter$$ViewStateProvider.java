/*
 * Supplies Moxy with a new DeliveryCheckoutPresenterImpl as the view state on each getViewState
 * call.
 */
package com.zalderia.ui.delivery.ui.checkout;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class DeliveryCheckoutPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new DeliveryCheckoutPresenterImpl();
  }
}
