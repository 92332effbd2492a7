/*
 * Lets Moxy fill AuthLoadExistingCardFragment's presenter: getPresenterFields returns one binding,
 * which constructs an AuthLoadingExistingCardPresenter without reading the fragment, after which
 * bind casts it and writes it into the fragment's presenter field.
 */
package com.zalderia.ui.auth.loadexistingcard;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthLoadExistingCardFragment} to its presenter.
 */
public class AuthLoadExistingCardFragment$$PresentersBinder
        extends PresenterBinder<AuthLoadExistingCardFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super AuthLoadExistingCardFragment>> getPresenterFields() {
        // The list is rebuilt on every call and holds exactly one binding, so each call yields one
        // new binding object.
        List<moxy.presenter.PresenterField<? super AuthLoadExistingCardFragment>> list = new ArrayList<>(1);
        list.add(new LoadExistingCardPresenterBinding());
        return list;
    }

    public class LoadExistingCardPresenterBinding extends moxy.presenter.PresenterField<AuthLoadExistingCardFragment> {
        public LoadExistingCardPresenterBinding() {
            // The class given here must match the cast in bind(), or binding throws
            // ClassCastException.
            super("presenter", null, AuthLoadingExistingCardPresenter.class);
        }

        @Override
        public void bind(AuthLoadExistingCardFragment view, MvpPresenter presenter) {
            view.presenter = (AuthLoadingExistingCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthLoadExistingCardFragment view) {
            // Each call builds a separate presenter instance; the fragment argument is ignored.
            return new AuthLoadingExistingCardPresenter();
        }
    }
}
