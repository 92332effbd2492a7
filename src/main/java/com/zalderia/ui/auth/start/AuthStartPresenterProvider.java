package com.zalderia.ui.auth.start;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AuthStartPresenterProvider extends PresenterBinder<AuthStartFragment> {
    @Override
    public List<a<AuthStartFragment>> a() {
        List<a<AuthStartFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AuthStartPresenterBinding());
        return bindings;
    }

    public class AuthStartPresenterBinding extends a<AuthStartFragment> {
        public AuthStartPresenterBinding() {
            super("presenter", null, StartPresenter.class);
        }

        /**
         * The cast throws ClassCastException for any presenter that is not a StartPresenter.
         */
        @Override
        public void a(AuthStartFragment authStartFragment, MvpPresenter presenter) {
            authStartFragment.presenter = (StartPresenter) presenter;
        }

        /**
         * A new StartPresenter is built with no arguments, and nothing is taken from the fragment.
         */
        @Override
        public MvpPresenter<?> d(AuthStartFragment authStartFragment) {
            return new StartPresenter();
        }
    }
}
