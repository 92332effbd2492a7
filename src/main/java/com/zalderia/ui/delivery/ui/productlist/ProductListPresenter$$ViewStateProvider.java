/*
 * Returns a new ProductListViewState each time Moxy asks ProductListPresenter for its view state.
 */
package com.zalderia.ui.delivery.ui.productlist;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class ProductListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ProductListViewState();
    }
}
