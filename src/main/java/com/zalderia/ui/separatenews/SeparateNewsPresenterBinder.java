package com.zalderia.ui.separatenews;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter field binding for {@link SeparateNewsFragment}.
 */
public class SeparateNewsPresenterBinder extends PresenterBinder<SeparateNewsFragment> {

    /**
     * Always returns a new one-element list, so the fragment has exactly one presenter binding.
     */
    @Override
    public List<moxy.presenter.PresenterField<SeparateNewsFragment>> a() {
        List<moxy.presenter.PresenterField<SeparateNewsFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends moxy.presenter.PresenterField<SeparateNewsFragment> {

        /**
         * The string "presenter" matches the field that a() below assigns, and
         * SeparateNewsPresenter.class matches the cast made there.
         */
        public PresenterBinding() {
            super("presenter", null, SeparateNewsPresenter.class);
        }

        @Override
        public void a(SeparateNewsFragment target, MvpPresenter presenter) {
            target.presenter = (SeparateNewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> d(SeparateNewsFragment target) {
            return target.createPresenter();
        }
    }
}
