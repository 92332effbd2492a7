package com.zalderia.ui.auth.start;

import app.mvp.f_2;
import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

public class AuthStartPresenterProvider extends i_2<AuthStartFragment> {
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
        public void a(AuthStartFragment authStartFragment, f_2 presenter) {
            authStartFragment.presenter = (StartPresenter) presenter;
        }

        /**
         * A new StartPresenter is built with no arguments, and nothing is taken from the fragment.
         */
        @Override
        public f_2<?> d(AuthStartFragment authStartFragment) {
            return new StartPresenter();
        }
    }
}
