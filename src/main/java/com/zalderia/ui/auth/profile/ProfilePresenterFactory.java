package com.zalderia.ui.auth.profile;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterFactory extends i_2<AuthProfileFragment> {
    @Override public List<g.b.a.m.a<AuthProfileFragment>> a() {
        // Capacity 1 because exactly one provider is added below.
        List<g.b.a.m.a<AuthProfileFragment>> presenters =
            new ArrayList<>(1);
        presenters.add(new ProfilePresenterProvider());
        return presenters;
    }

    public class ProfilePresenterProvider
        extends g.b.a.m.a<AuthProfileFragment> {
        public ProfilePresenterProvider() {
            // The name "presenter" matches the fragment field that a(...) assigns.
            super("presenter", null, AuthProfilePresenter.class);
        }

        @Override
        public void a(AuthProfileFragment presenterTarget,
                      f_2 presenter) {
            // Throws ClassCastException unless the presenter handed in is an AuthProfilePresenter.
            presenterTarget.presenter = (AuthProfilePresenter) presenter;
        }

        @Override
        public f_2<?> d(AuthProfileFragment presenterTarget) {
            // Builds a new presenter on every call without reading the target fragment.
            return new AuthProfilePresenter();
        }
    }
}
