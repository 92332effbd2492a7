package com.zalderia.ui.addresses;

import app.mvp.i_2;
import app.mvp.f_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AddressesParentFragment.
 */
public class AddressesPresenterFactory extends i_2<AddressesParentFragment> {

    public class AddressesPresenterBinding extends a<AddressesParentFragment> {

        public AddressesPresenterBinding() {
            super("presenter", null, AddressesPresenter.class);
        }

        @Override
        public void a(AddressesParentFragment target, f_2 presenter) {
            // Throws ClassCastException if given a presenter that is not an AddressesPresenter.
            target.presenter3 = (AddressesPresenter) presenter;
        }

        @Override
        public f_2<?> d(AddressesParentFragment target) {
            // Builds a new AddressesPresenter on every call; the target is not read.
            return new AddressesPresenter();
        }
    }

    @Override
    public List<a<AddressesParentFragment>> a() {
        // Capacity 1 matches the one binding added below.
        List<a<AddressesParentFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new AddressesPresenterBinding());
        return presenterBindings;
    }
}
