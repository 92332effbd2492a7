/*
 * Lets Moxy fill PlaceFragment's presenter field. getPresenterFields returns a single binding: its
 * providePresenter asks the fragment's createPresenter for the instance, and its bind casts that
 * to PlacePresenter and assigns it. The field name passed at construction must match the
 * fragment's field.
 */
package com.zalderia.place;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Binds the "presenter" field of {@link PlaceFragment} to its presenter.
 */
public class PlaceFragment$$PresentersBinder extends PresenterBinder<PlaceFragment> {

    @Override
    public List<PresenterField<? super PlaceFragment>> getPresenterFields() {
        // The capacity is one because only one field is bound.
        List<PresenterField<? super PlaceFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<PlaceFragment> {

        public PresenterBinding() {
            super("presenter", null, PlacePresenter.class);
        }

        @Override
        public void bind(PlaceFragment target, MvpPresenter presenter) {
            target.presenter = (PlacePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PlaceFragment target) {
            return target.createPresenter();
        }
    }
}
