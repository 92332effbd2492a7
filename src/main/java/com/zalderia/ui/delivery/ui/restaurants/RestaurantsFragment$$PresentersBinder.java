/*
 * Tells Moxy which presenter the restaurants fragment holds. getPresenterFields returns one
 * binding; providePresenter creates a RestaurantsPresenter, and bind casts the presenter it is
 * given into the fragment's presenter field.
 */
package com.zalderia.ui.delivery.ui.restaurants;

import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link RestaurantsFragment}.
 */
public class RestaurantsFragment$$PresentersBinder extends PresenterBinder<RestaurantsFragment> {
    @Override
    public List<PresenterField<? super RestaurantsFragment>> getPresenterFields() {
        List<PresenterField<? super RestaurantsFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new RestaurantsPresenterBinding());
        return presenters;
    }
    public class RestaurantsPresenterBinding extends PresenterField<RestaurantsFragment> {
        public RestaurantsPresenterBinding() {
            // The tag "presenter" must name the field assigned in bind, and the class must match
            // the cast made there.
            super("presenter",
                    null,
                    RestaurantsPresenter.class);
        }

        @Override
        public void bind(RestaurantsFragment target, moxy.MvpPresenter presenter) {
            // Throws ClassCastException if Moxy passes any presenter other than a
            // RestaurantsPresenter.
            target.presenter = (RestaurantsPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(RestaurantsFragment target) {
            // Takes no arguments, so the fragment's own state does not shape the new presenter.
            return new RestaurantsPresenter();
        }
    }
}
