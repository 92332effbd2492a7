/*
 * Lets Moxy fill AuthProfileFragment's presenter: getPresenterFields returns one
 * ProfilePresenterProvider, which constructs an AuthProfilePresenter without reading the fragment
 * and, in bind, casts it and writes it into the fragment's presenter field.
 */
package com.zalderia.ui.auth.profile;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AuthProfileFragment$$PresentersBinder extends PresenterBinder<AuthProfileFragment> {
    @Override public List<moxy.presenter.PresenterField<? super AuthProfileFragment>> getPresenterFields() {
        // Rebuilt on each call.
        List<moxy.presenter.PresenterField<? super AuthProfileFragment>> presenters =
            new ArrayList<>(1);
        presenters.add(new ProfilePresenterProvider());
        return presenters;
    }

    public class ProfilePresenterProvider
        extends moxy.presenter.PresenterField<AuthProfileFragment> {
        public ProfilePresenterProvider() {
            // The name "presenter" matches the fragment field that bind(...) assigns.
            super("presenter", null, AuthProfilePresenter.class);
        }

        @Override
        public void bind(AuthProfileFragment presenterTarget,
                      MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not an AuthProfilePresenter.
            presenterTarget.presenter = (AuthProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthProfileFragment presenterTarget) {
            // A new presenter is made on each call.
            return new AuthProfilePresenter();
        }
    }
}
