/*
 * Connects AuthCheckCodeFragment to its presenter through Moxy: the single binding asks the
 * fragment itself to create the presenter, then bind writes the result into the fragment's
 * presenter field.
 */
package com.zalderia.ui.auth.checkcode;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AuthCheckCodeFragment$$PresentersBinder extends PresenterBinder<AuthCheckCodeFragment> {

    public class CheckCodePresenterBinding extends PresenterField<AuthCheckCodeFragment> {

        public CheckCodePresenterBinding() {
            super("presenter", null, AuthCheckCodePresenter.class);
        }

        @Override
        public void bind(AuthCheckCodeFragment target, MvpPresenter presenter) {
            target.presenter = (AuthCheckCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthCheckCodeFragment target) {
            // Creation is left to the fragment's createPresenter; what it returns must be an
            // AuthCheckCodePresenter or the cast in bind throws ClassCastException.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super AuthCheckCodeFragment>> getPresenterFields() {
        List<PresenterField<? super AuthCheckCodeFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new CheckCodePresenterBinding());
        return presenterBindings;
    }
}
