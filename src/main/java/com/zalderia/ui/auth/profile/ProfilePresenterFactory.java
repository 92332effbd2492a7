package com.zalderia.ui.auth.profile;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterFactory extends PresenterBinder<AuthProfileFragment> {
    @Override public List<moxy.presenter.PresenterField<AuthProfileFragment>> a() {
        // Capacity 1 because exactly one provider is added below.
        List<moxy.presenter.PresenterField<AuthProfileFragment>> presenters =
            new ArrayList<>(1);
        presenters.add(new ProfilePresenterProvider());
        return presenters;
    }

    public class ProfilePresenterProvider
        extends moxy.presenter.PresenterField<AuthProfileFragment> {
        public ProfilePresenterProvider() {
            // The name "presenter" matches the fragment field that a(...) assigns.
            super("presenter", null, AuthProfilePresenter.class);
        }

        @Override
        public void a(AuthProfileFragment presenterTarget,
                      MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter handed in is an AuthProfilePresenter.
            presenterTarget.presenter = (AuthProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> d(AuthProfileFragment presenterTarget) {
            // Builds a new presenter on every call without reading the target fragment.
            return new AuthProfilePresenter();
        }
    }
}
