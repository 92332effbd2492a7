package com.zalderia.ui.cardinfo;

import app.mvp.f_2;
import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

public class CardInfoPresenterProvider extends i_2<CardInfoFragment> {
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
        public void a(CardInfoFragment cardInfoFragment, f_2 presenter) {
            cardInfoFragment.presenter = (CardInfoPresenter) presenter;
        }
        /**
         * The presenter is built with no arguments, and the fragment passes nothing into it.
         */
        @Override
        public f_2<?> d(CardInfoFragment cardInfoFragment) {
            return new CardInfoPresenter();
        }
    }
}
