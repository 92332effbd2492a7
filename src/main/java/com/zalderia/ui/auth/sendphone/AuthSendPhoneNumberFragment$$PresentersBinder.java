/*
 * Lets Moxy fill AuthSendPhoneNumberFragment's presenter: the single binding asks the fragment's
 * createPresenter for the presenter, and bind casts that result to AuthSendPhonePresenter and
 * stores it in the fragment's presenter field.
 */
package com.zalderia.ui.auth.sendphone;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AuthSendPhoneNumberFragment$$PresentersBinder extends PresenterBinder<AuthSendPhoneNumberFragment> {

    @Override
    public List<PresenterField<? super AuthSendPhoneNumberFragment>> getPresenterFields() {
        // Rebuilt on each call.
        List<PresenterField<? super AuthSendPhoneNumberFragment>> bindings = new ArrayList<>(1);
        bindings.add(new SendPhonePresenterBinding());
        return bindings;
    }

    public class SendPhonePresenterBinding extends PresenterField<AuthSendPhoneNumberFragment> {
        public SendPhonePresenterBinding() {
            super("presenter", null, AuthSendPhonePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthSendPhoneNumberFragment authSendPhoneNumberFragment) {
            // The fragment decides how the presenter is built; returning anything but an
            // AuthSendPhonePresenter makes bind throw ClassCastException.
            return authSendPhoneNumberFragment.createPresenter();
        }

        @Override
        public void bind(AuthSendPhoneNumberFragment authSendPhoneNumberFragment, MvpPresenter presenter) {
            authSendPhoneNumberFragment.presenter = (AuthSendPhonePresenter) presenter;
        }
    }
}
