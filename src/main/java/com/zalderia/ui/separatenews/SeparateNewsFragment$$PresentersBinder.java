package com.zalderia.ui.separatenews;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter field binding for {@link SeparateNewsFragment}.
 */
public class SeparateNewsFragment$$PresentersBinder extends PresenterBinder<SeparateNewsFragment> {

    /**
     * Always returns a new one-element list, so the fragment has exactly one presenter binding.
     */
    @Override
    public List<moxy.presenter.PresenterField<? super SeparateNewsFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super SeparateNewsFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends moxy.presenter.PresenterField<SeparateNewsFragment> {

        /**
         * The string "presenter" matches the field that bind() below assigns, and
         * SeparateNewsPresenter.class matches the cast made there.
         */
        public PresenterBinding() {
            super("presenter", null, SeparateNewsPresenter.class);
        }

        @Override
        public void bind(SeparateNewsFragment target, MvpPresenter presenter) {
            target.presenter = (SeparateNewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SeparateNewsFragment target) {
            return target.createPresenter();
        }
    }
}
