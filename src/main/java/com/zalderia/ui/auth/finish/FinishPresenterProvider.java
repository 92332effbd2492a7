package com.zalderia.ui.auth.finish;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthFinishFragment} to its presenter.
 */
public class FinishPresenterProvider
        extends i_2<AuthFinishFragment> {

    /**
     * Only one binding, for the "presenter" field.
     */
    @Override
    public List<g.b.a.m.a<AuthFinishFragment>> a() {
        List<g.b.a.m.a<AuthFinishFragment>> list = new ArrayList<>(1);
        list.add(new FinishPresenterBinding());
        return list;
    }

    public class FinishPresenterBinding extends g.b.a.m.a<AuthFinishFragment> {
        public FinishPresenterBinding() {
            super("presenter", null, AuthFinishPresenter.class);
        }

        @Override
        public void a(AuthFinishFragment view, f_2 presenter) {
            // Throws ClassCastException unless the presenter is an AuthFinishPresenter.
            view.presenter = (AuthFinishPresenter) presenter;
        }

        /**
         * Constructs the presenter directly; the fragment is not consulted.
         */
        @Override
        public f_2<?> d(AuthFinishFragment view) {
            return new AuthFinishPresenter();
        }
    }
}
