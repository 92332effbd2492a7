package com.zalderia.ui.auth.restore;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class RestorePresenterFactory extends PresenterBinder<AuthRestoreRegistrationFragment> {
    @Override
    public List<moxy.presenter.PresenterField<AuthRestoreRegistrationFragment>> a() {
        List<moxy.presenter.PresenterField<AuthRestoreRegistrationFragment>> presenters =
            new ArrayList<>(1);
        // Exactly one provider, which matches the capacity of 1.
        presenters.add(new RestorePresenterProvider());
        return presenters;
    }

    public class RestorePresenterProvider extends moxy.presenter.PresenterField<AuthRestoreRegistrationFragment> {
        public RestorePresenterProvider() {
            // The name "presenter" matches the fragment field that a(...) assigns.
            super("presenter", null, AuthRestorePresenter.class);
        }

        @Override
        public void a(AuthRestoreRegistrationFragment presenterTarget,
                      MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter handed in is an AuthRestorePresenter.
            presenterTarget.presenter = (AuthRestorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> d(AuthRestoreRegistrationFragment presenterTarget) {
            // Builds a new presenter on every call without reading the target fragment.
            return new AuthRestorePresenter();
        }
    }
}
