/*
 * Returns a new RestaurantsViewState each time Moxy asks RestaurantsPresenter for its view state.
 */
package com.zalderia.ui.delivery.ui.restaurants;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class RestaurantsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new RestaurantsViewState();
    }
}
