/*
 * Lets Moxy fill AuthStartFragment's presenter: getPresenterFields returns one binding, which
 * constructs a StartPresenter without reading the fragment and whose bind casts it and writes it
 * into the fragment's presenter field.
 */
package com.zalderia.ui.auth.start;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AuthStartFragment$$PresentersBinder extends PresenterBinder<AuthStartFragment> {
    @Override
    public List<PresenterField<? super AuthStartFragment>> getPresenterFields() {
        // A new list is built on each call.
        List<PresenterField<? super AuthStartFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AuthStartPresenterBinding());
        return bindings;
    }

    public class AuthStartPresenterBinding extends PresenterField<AuthStartFragment> {
        public AuthStartPresenterBinding() {
            super("presenter", null, StartPresenter.class);
        }

        @Override
        public void bind(AuthStartFragment authStartFragment, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not a StartPresenter, the class named
            // in the constructor.
            authStartFragment.presenter = (StartPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthStartFragment authStartFragment) {
            return new StartPresenter();
        }
    }
}
