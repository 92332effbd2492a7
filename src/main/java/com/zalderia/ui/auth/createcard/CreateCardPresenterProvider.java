package com.zalderia.ui.auth.createcard;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the "presenter" field of {@link AuthCreateCardFragment} to its presenter.
 */
public class CreateCardPresenterProvider
        extends i_2<AuthCreateCardFragment> {

    /**
     * Exactly one binding, for the "presenter" field, so the list is sized to one entry.
     */
    @Override
    public List<g.b.a.m.a<AuthCreateCardFragment>> a() {
        List<g.b.a.m.a<AuthCreateCardFragment>> list = new ArrayList<>(1);
        list.add(new CreateCardPresenterBinding());
        return list;
    }

    public class CreateCardPresenterBinding extends g.b.a.m.a<AuthCreateCardFragment> {
        public CreateCardPresenterBinding() {
            super("presenter", null, CreateCardPresenter.class);
        }

        @Override
        public void a(AuthCreateCardFragment view, f_2 presenter) {
            // Throws ClassCastException unless the presenter handed in is a CreateCardPresenter.
            view.presenter = (CreateCardPresenter) presenter;
        }

        @Override
        public f_2<?> d(AuthCreateCardFragment view) {
            // Asks the fragment to build its presenter rather than constructing one here.
            return view.createPresenter();
        }
    }
}
