package com.zalderia.ui.delivery.ui.categories;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class DeliveryCategoriesPresenterFactory extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> a() {
    return new DeliveryCategoriesPresenterImpl();
  }
}
