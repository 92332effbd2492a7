/*
 * Connects AuthBankCardFragment to its presenter through Moxy: the one binding from
 * getPresenterFields creates an AuthBankCardPresenter, and bind stores it into the fragment's
 * presenter field.
 */
package com.zalderia.ui.auth.bankcard;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AuthBankCardFragment$$PresentersBinder extends PresenterBinder<AuthBankCardFragment> {

    public class BankCardPresenterBinding extends PresenterField<AuthBankCardFragment> {

        public BankCardPresenterBinding() {
            super("presenter", null, AuthBankCardPresenter.class);
        }

        @Override
        public void bind(AuthBankCardFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException unless the presenter given is an
            // AuthBankCardPresenter, the class named in the constructor.
            target.presenter = (AuthBankCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthBankCardFragment target) {
            // A new presenter is built on each call; the fragment is not read.
            return new AuthBankCardPresenter();
        }
    }

    @Override
    public List<PresenterField<? super AuthBankCardFragment>> getPresenterFields() {
        List<PresenterField<? super AuthBankCardFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new BankCardPresenterBinding());
        return presenterBindings;
    }
}
