/*
 * Lets Moxy fill AuthRestoreRegistrationFragment's presenter: getPresenterFields returns one
 * RestorePresenterProvider, whose providePresenter constructs an AuthRestorePresenter without
 * reading the fragment and whose bind casts it and writes it into the fragment's presenter field.
 */
package com.zalderia.ui.auth.restore;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AuthRestoreRegistrationFragment$$PresentersBinder extends PresenterBinder<AuthRestoreRegistrationFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super AuthRestoreRegistrationFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super AuthRestoreRegistrationFragment>> presenters =
            new ArrayList<>(1);
        // A new one-element list is built on every call, so changing it affects no later call.
        presenters.add(new RestorePresenterProvider());
        return presenters;
    }

    public class RestorePresenterProvider extends moxy.presenter.PresenterField<AuthRestoreRegistrationFragment> {
        public RestorePresenterProvider() {
            // The name "presenter" matches the fragment field that bind(...) assigns.
            super("presenter", null, AuthRestorePresenter.class);
        }

        @Override
        public void bind(AuthRestoreRegistrationFragment presenterTarget,
                      MvpPresenter presenter) {
            // The cast throws ClassCastException unless the presenter is an AuthRestorePresenter,
            // the class given to the constructor.
            presenterTarget.presenter = (AuthRestorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthRestoreRegistrationFragment presenterTarget) {
            return new AuthRestorePresenter();
        }
    }
}
