package com.zalderia.ui.auth.loadexistingcard;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthLoadExistingCardFragment} to its presenter.
 */
public class LoadExistingCardPresenterProvider
        extends i_2<AuthLoadExistingCardFragment> {

    /**
     * One binding only, for the field named "presenter".
     */
    @Override
    public List<g.b.a.m.a<AuthLoadExistingCardFragment>> a() {
        List<g.b.a.m.a<AuthLoadExistingCardFragment>> list = new ArrayList<>(1);
        list.add(new LoadExistingCardPresenterBinding());
        return list;
    }

    public class LoadExistingCardPresenterBinding extends g.b.a.m.a<AuthLoadExistingCardFragment> {
        public LoadExistingCardPresenterBinding() {
            // The class given here must match the cast in a(), or binding throws
            // ClassCastException.
            super("presenter", null, AuthLoadingExistingCardPresenter.class);
        }

        @Override
        public void a(AuthLoadExistingCardFragment view, f_2 presenter) {
            view.presenter = (AuthLoadingExistingCardPresenter) presenter;
        }

        @Override
        public f_2<?> d(AuthLoadExistingCardFragment view) {
            // Creates the presenter directly, without asking the fragment.
            return new AuthLoadingExistingCardPresenter();
        }
    }
}
