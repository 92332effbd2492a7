package com.zalderia.ui.auth.restore;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

public class RestorePresenterFactory extends i_2<AuthRestoreRegistrationFragment> {
    @Override
    public List<g.b.a.m.a<AuthRestoreRegistrationFragment>> a() {
        List<g.b.a.m.a<AuthRestoreRegistrationFragment>> presenters =
            new ArrayList<>(1);
        // Exactly one provider, which matches the capacity of 1.
        presenters.add(new RestorePresenterProvider());
        return presenters;
    }

    public class RestorePresenterProvider extends g.b.a.m.a<AuthRestoreRegistrationFragment> {
        public RestorePresenterProvider() {
            // The name "presenter" matches the fragment field that a(...) assigns.
            super("presenter", null, AuthRestorePresenter.class);
        }

        @Override
        public void a(AuthRestoreRegistrationFragment presenterTarget,
                      f_2 presenter) {
            // Throws ClassCastException unless the presenter handed in is an AuthRestorePresenter.
            presenterTarget.presenter = (AuthRestorePresenter) presenter;
        }

        @Override
        public f_2<?> d(AuthRestoreRegistrationFragment presenterTarget) {
            // Builds a new presenter on every call without reading the target fragment.
            return new AuthRestorePresenter();
        }
    }
}
