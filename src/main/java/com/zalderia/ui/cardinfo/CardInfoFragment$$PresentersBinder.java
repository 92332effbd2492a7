/*
 * Lets Moxy fill CardInfoFragment's presenter: getPresenterFields returns one binding, which
 * constructs a CardInfoPresenter without reading the fragment and whose bind casts it and writes
 * it into the fragment's presenter field.
 */
package com.zalderia.ui.cardinfo;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CardInfoFragment$$PresentersBinder extends PresenterBinder<CardInfoFragment> {
    @Override
    public List<PresenterField<? super CardInfoFragment>> getPresenterFields() {
        List<PresenterField<? super CardInfoFragment>> bindings = new ArrayList(1);
        bindings.add(new CardInfoPresenterBinding());
        return bindings;
    }

    public class CardInfoPresenterBinding extends PresenterField<CardInfoFragment> {
        public CardInfoPresenterBinding() {
            super("presenter", null, CardInfoPresenter.class);
        }
        @Override
        public void bind(CardInfoFragment cardInfoFragment, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not a CardInfoPresenter.
            cardInfoFragment.presenter = (CardInfoPresenter) presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(CardInfoFragment cardInfoFragment) {
            // Each call returns a separate instance.
            return new CardInfoPresenter();
        }
    }
}
