package com.zalderia.ui.separatenews;

import app.mvp.f_2;
import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter field binding for {@link SeparateNewsFragment}.
 */
public class SeparateNewsPresenterBinder extends i_2<SeparateNewsFragment> {

    /**
     * Always returns a new one-element list, so the fragment has exactly one presenter binding.
     */
    @Override
    public List<g.b.a.m.a<SeparateNewsFragment>> a() {
        List<g.b.a.m.a<SeparateNewsFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends g.b.a.m.a<SeparateNewsFragment> {

        /**
         * The string "presenter" matches the field that a() below assigns, and
         * SeparateNewsPresenter.class matches the cast made there.
         */
        public PresenterBinding() {
            super("presenter", null, SeparateNewsPresenter.class);
        }

        @Override
        public void a(SeparateNewsFragment target, f_2 presenter) {
            target.presenter = (SeparateNewsPresenter) presenter;
        }

        @Override
        public f_2<?> d(SeparateNewsFragment target) {
            return target.createPresenter();
        }
    }
}
