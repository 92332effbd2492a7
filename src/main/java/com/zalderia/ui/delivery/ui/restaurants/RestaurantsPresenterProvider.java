package com.zalderia.ui.delivery.ui.restaurants;

import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link RestaurantsFragment}.
 */
public class RestaurantsPresenterProvider extends i_2<RestaurantsFragment> {
    /**
     * Returns one binding in a new list on each call.
     */
    @Override
    public List<a<RestaurantsFragment>> a() {
        List<a<RestaurantsFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new RestaurantsPresenterBinding());
        return presenters;
    }
    public class RestaurantsPresenterBinding extends a<RestaurantsFragment> {
        public RestaurantsPresenterBinding() {
            super("presenter",
                    null,
                    RestaurantsPresenter.class);
        }

        @Override
        public void a(RestaurantsFragment target, g.b.a.f_2 presenter) {
            target.presenter = (RestaurantsPresenter) presenter;
        }

        /**
         * Ignores target and builds a new RestaurantsPresenter on every call, unlike the product
         * screens, which ask their fragment.
         */
        @Override
        public g.b.a.f_2<?> d(RestaurantsFragment target) {
            return new RestaurantsPresenter();
        }
    }
}
