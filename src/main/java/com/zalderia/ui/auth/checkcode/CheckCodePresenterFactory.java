package com.zalderia.ui.auth.checkcode;

import app.mvp.f_2;
import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AuthCheckCodeFragment.
 */
public class CheckCodePresenterFactory extends i_2<AuthCheckCodeFragment> {

    public class CheckCodePresenterBinding extends a<AuthCheckCodeFragment> {

        public CheckCodePresenterBinding() {
            super("presenter", null, AuthCheckCodePresenter.class);
        }

        @Override
        public void a(AuthCheckCodeFragment target, f_2 presenter) {
            // Throws ClassCastException if given a presenter that is not an
            // AuthCheckCodePresenter.
            target.presenter = (AuthCheckCodePresenter) presenter;
        }

        @Override
        public f_2<?> d(AuthCheckCodeFragment target) {
            // Unlike the other factories, creation is left to the fragment's own
            // createPresenter().
            return target.createPresenter();
        }
    }

    @Override
    public List<a<AuthCheckCodeFragment>> a() {
        // Capacity 1 matches the one binding added below.
        List<a<AuthCheckCodeFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new CheckCodePresenterBinding());
        return presenterBindings;
    }
}
