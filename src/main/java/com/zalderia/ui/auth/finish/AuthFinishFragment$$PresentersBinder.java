/*
 * Lets Moxy fill AuthFinishFragment's presenter: the one binding from getPresenterFields
 * constructs an AuthFinishPresenter directly, without reading the fragment, and bind casts it and
 * stores it in the fragment's presenter field.
 */
package com.zalderia.ui.auth.finish;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthFinishFragment} to its presenter.
 */
public class AuthFinishFragment$$PresentersBinder
        extends PresenterBinder<AuthFinishFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super AuthFinishFragment>> getPresenterFields() {
        // A new one-element list is built on each call.
        List<moxy.presenter.PresenterField<? super AuthFinishFragment>> list = new ArrayList<>(1);
        list.add(new FinishPresenterBinding());
        return list;
    }

    public class FinishPresenterBinding extends moxy.presenter.PresenterField<AuthFinishFragment> {
        public FinishPresenterBinding() {
            super("presenter", null, AuthFinishPresenter.class);
        }

        @Override
        public void bind(AuthFinishFragment view, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not an AuthFinishPresenter, the class
            // passed to the constructor.
            view.presenter = (AuthFinishPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthFinishFragment view) {
            return new AuthFinishPresenter();
        }
    }
}
