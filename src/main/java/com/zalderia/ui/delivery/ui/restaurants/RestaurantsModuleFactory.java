package com.zalderia.ui.delivery.ui.restaurants;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class RestaurantsModuleFactory extends ViewStateProvider {
    /**
     * A new RestaurantsViewState is returned per call; nothing is cached.
     */
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> a() {
        return new RestaurantsViewState();
    }
}
