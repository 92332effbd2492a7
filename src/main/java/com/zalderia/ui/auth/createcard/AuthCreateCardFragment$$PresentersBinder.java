/*
 * Lets Moxy fill AuthCreateCardFragment's presenter: getPresenterFields returns one binding, whose
 * providePresenter defers to the fragment's createPresenter and whose bind casts the result to
 * CreateCardPresenter and stores it.
 */
package com.zalderia.ui.auth.createcard;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthCreateCardFragment} to its presenter.
 */
public class AuthCreateCardFragment$$PresentersBinder
        extends PresenterBinder<AuthCreateCardFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super AuthCreateCardFragment>> getPresenterFields() {
        // A fresh list is made on every call.
        List<moxy.presenter.PresenterField<? super AuthCreateCardFragment>> list = new ArrayList<>(1);
        list.add(new CreateCardPresenterBinding());
        return list;
    }

    public class CreateCardPresenterBinding extends moxy.presenter.PresenterField<AuthCreateCardFragment> {
        public CreateCardPresenterBinding() {
            super("presenter", null, CreateCardPresenter.class);
        }

        @Override
        public void bind(AuthCreateCardFragment view, MvpPresenter presenter) {
            view.presenter = (CreateCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthCreateCardFragment view) {
            // The fragment builds the presenter; a result of any class other than
            // CreateCardPresenter makes bind throw ClassCastException.
            return view.createPresenter();
        }
    }
}
