package com.zalderia.ui.delivery.ui.restaurants;

import app.mvp.h_2;
import app.mvp.l_2;

public class RestaurantsModuleFactory extends l_2 {
    /**
     * A new RestaurantsViewState is returned per call; nothing is cached.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new RestaurantsViewState();
    }
}
