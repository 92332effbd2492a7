/*
 * Returns a newly built DeliveryCategoriesPresenterImpl as the view state each time one is
 * requested.
 */
package com.zalderia.ui.delivery.ui.categories;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class DeliveryCategoriesPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new DeliveryCategoriesPresenterImpl();
  }
}
