/*
 * Returns a new ProductViewState each time Moxy asks ProductPresenter for its view state.
 */
package com.zalderia.ui.delivery.ui.product;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class ProductPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ProductViewState();
    }
}
