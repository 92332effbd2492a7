package com.zalderia.ui.delivery.ui.restaurants;

import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link RestaurantsFragment}.
 */
public class RestaurantsPresenterProvider extends PresenterBinder<RestaurantsFragment> {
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
        public void a(RestaurantsFragment target, moxy.MvpPresenter presenter) {
            target.presenter = (RestaurantsPresenter) presenter;
        }

        /**
         * Ignores target and builds a new RestaurantsPresenter on every call, unlike the product
         * screens, which ask their fragment.
         */
        @Override
        public moxy.MvpPresenter<?> d(RestaurantsFragment target) {
            return new RestaurantsPresenter();
        }
    }
}
