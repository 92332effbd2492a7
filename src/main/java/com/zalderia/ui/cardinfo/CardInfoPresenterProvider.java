package com.zalderia.ui.cardinfo;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CardInfoPresenterProvider extends PresenterBinder<CardInfoFragment> {
    @Override
    public List<a<CardInfoFragment>> a() {
        List<a<CardInfoFragment>> bindings = new ArrayList(1);
        bindings.add(new CardInfoPresenterBinding());
        return bindings;
    }

    public class CardInfoPresenterBinding extends a<CardInfoFragment> {
        public CardInfoPresenterBinding() {
            super("presenter", null, CardInfoPresenter.class);
        }
        /**
         * The cast throws ClassCastException if the presenter is not a CardInfoPresenter.
         */
        @Override
        public void a(CardInfoFragment cardInfoFragment, MvpPresenter presenter) {
            cardInfoFragment.presenter = (CardInfoPresenter) presenter;
        }
        /**
         * The presenter is built with no arguments, and the fragment passes nothing into it.
         */
        @Override
        public MvpPresenter<?> d(CardInfoFragment cardInfoFragment) {
            return new CardInfoPresenter();
        }
    }
}
